/*
 * Factory that produces NativeFaceEngine.LicenseInfo from the service dependencies and a directory
 * via FRSConfigs.provideServiceJniConfig. Both inputs arrive as providers and are resolved on each
 * get(): dependencies first, then the directory. Nothing is cached here, so every call reaches the
 * module method again.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import net.wellenix.facesdk.di.FRServiceDependencies;

import unnamed.NativeFaceEngine;

public final class FRSConfigs_ProvideServiceJniConfigFactory
    implements Factory<NativeFaceEngine.LicenseInfo> {
  public final FRSConfigs module;

  public final Provider<FRServiceDependencies> dependenciesProvider;

  public final Provider<File> dirProvider;

  public FRSConfigs_ProvideServiceJniConfigFactory(
      FRSConfigs module,
      Provider<FRServiceDependencies> dependenciesProvider,
      Provider<File> dirProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.dirProvider = dirProvider;
  }

  @Override
  public NativeFaceEngine.LicenseInfo get() {
    // Java evaluates arguments left to right, so the dependencies provider is queried before the
    // directory provider; a failure in either stops the call before the module runs.
    return provideServiceJniConfig(module, dependenciesProvider.get(), dirProvider.get());
  }

  public static FRSConfigs_ProvideServiceJniConfigFactory create(
      FRSConfigs module,
      Provider<FRServiceDependencies> dependenciesProvider,
      Provider<File> dirProvider) {
    return new FRSConfigs_ProvideServiceJniConfigFactory(module, dependenciesProvider, dirProvider);
  }

  public static NativeFaceEngine.LicenseInfo provideServiceJniConfig(
      FRSConfigs module, FRServiceDependencies dependencies, File dir) {
    return Preconditions.checkNotNull(
        module.provideServiceJniConfig(dependencies, dir),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
