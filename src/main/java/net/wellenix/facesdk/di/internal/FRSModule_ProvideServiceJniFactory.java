/*
 * Creates the NativeFaceEngine from a NativeFaceEngine.LicenseInfo via
 * FRSModule.provideServiceJni. get() resolves the LicenseInfo from configProvider only at call
 * time and passes it to the static provideServiceJni. That method returns the module's engine, or
 * throws a NullPointerException when it is null.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.NativeFaceEngine;

public final class FRSModule_ProvideServiceJniFactory implements Factory<NativeFaceEngine> {
  public final FRSModule module;

  public final Provider<NativeFaceEngine.LicenseInfo> configProvider;

  public FRSModule_ProvideServiceJniFactory(FRSModule module,
      Provider<NativeFaceEngine.LicenseInfo> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public NativeFaceEngine get() {
    // No instance is kept, so each get() asks the module for an engine again.
    return provideServiceJni(module, configProvider.get());
  }

  public static FRSModule_ProvideServiceJniFactory create(FRSModule module,
      Provider<NativeFaceEngine.LicenseInfo> configProvider) {
    return new FRSModule_ProvideServiceJniFactory(module, configProvider);
  }

  public static NativeFaceEngine provideServiceJni(FRSModule instance, NativeFaceEngine.LicenseInfo config) {
    return Preconditions.checkNotNull(instance.provideServiceJni(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
