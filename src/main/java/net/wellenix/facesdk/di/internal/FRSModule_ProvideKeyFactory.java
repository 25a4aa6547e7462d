/*
 * Obtains the License from FRSModule.provideKey, which needs the FRServiceDependencies and a root
 * directory File. get() resolves the dependencies first and the directory second, then calls the
 * static provideKey, which delegates to the module and refuses a null License.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import net.wellenix.facesdk.di.FRServiceDependencies;

import unnamed.License;

public final class FRSModule_ProvideKeyFactory implements Factory<License> {
  public final FRSModule module;

  public final Provider<FRServiceDependencies> dependenciesProvider;

  /**
   * This is the same File type that FRSModule_ProvideRootDirFactory supplies, and that factory in
   * turn computes it from FRServiceDependencies.
   */
  public final Provider<File> rootDirProvider;

  public FRSModule_ProvideKeyFactory(FRSModule module,
      Provider<FRServiceDependencies> dependenciesProvider, Provider<File> rootDirProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.rootDirProvider = rootDirProvider;
  }

  @Override
  public License get() {
    return provideKey(module, dependenciesProvider.get(), rootDirProvider.get());
  }

  public static FRSModule_ProvideKeyFactory create(FRSModule module,
      Provider<FRServiceDependencies> dependenciesProvider, Provider<File> rootDirProvider) {
    return new FRSModule_ProvideKeyFactory(module, dependenciesProvider, rootDirProvider);
  }

  public static License provideKey(FRSModule instance, FRServiceDependencies dependencies,
      File rootDir) {
    return Preconditions.checkNotNull(instance.provideKey(dependencies, rootDir), "Cannot return null from a non-@Nullable @Provides method");
  }
}
