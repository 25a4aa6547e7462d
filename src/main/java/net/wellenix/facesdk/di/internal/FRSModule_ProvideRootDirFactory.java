/*
 * Derives the root directory File from FRServiceDependencies through FRSModule.provideRootDir.
 * get() resolves the dependencies, then the static provideRootDir calls the module and throws a
 * NullPointerException if it returns null, so a File returned from this factory is never null. Its
 * output type matches the rootDir input of FRSModule_ProvideKeyFactory.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import net.wellenix.facesdk.di.FRServiceDependencies;

public final class FRSModule_ProvideRootDirFactory implements Factory<File> {
  public final FRSModule module;

  public final Provider<FRServiceDependencies> dependenciesProvider;

  public FRSModule_ProvideRootDirFactory(FRSModule module,
      Provider<FRServiceDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public File get() {
    return provideRootDir(module, dependenciesProvider.get());
  }

  public static FRSModule_ProvideRootDirFactory create(FRSModule module,
      Provider<FRServiceDependencies> dependenciesProvider) {
    return new FRSModule_ProvideRootDirFactory(module, dependenciesProvider);
  }

  public static File provideRootDir(FRSModule instance, FRServiceDependencies dependencies) {
    return Preconditions.checkNotNull(instance.provideRootDir(dependencies), "Cannot return null from a non-@Nullable @Provides method");
  }
}
