/*
 * Factory that builds FaceRecognizer.SearchConfig from a License by calling
 * FRSConfigs.provideRecognizerSettings. The key provider is stored and asked for a License only
 * inside get(), so license work waits until settings are actually requested.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.FaceRecognizer;
import unnamed.License;

public final class FRSConfigs_ProvideRecognizerSettingsFactory
    implements Factory<FaceRecognizer.SearchConfig> {
  public final FRSConfigs module;

  public final Provider<License> keyProvider;

  public FRSConfigs_ProvideRecognizerSettingsFactory(
      FRSConfigs module, Provider<License> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  @Override
  public FaceRecognizer.SearchConfig get() {
    // Fetches the key first, so any failure in obtaining it surfaces before the module method
    // runs.
    return provideRecognizerSettings(module, keyProvider.get());
  }

  public static FRSConfigs_ProvideRecognizerSettingsFactory create(
      FRSConfigs module, Provider<License> keyProvider) {
    return new FRSConfigs_ProvideRecognizerSettingsFactory(module, keyProvider);
  }

  public static FaceRecognizer.SearchConfig provideRecognizerSettings(
      FRSConfigs module, License key) {
    return Preconditions.checkNotNull(
        module.provideRecognizerSettings(key),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
