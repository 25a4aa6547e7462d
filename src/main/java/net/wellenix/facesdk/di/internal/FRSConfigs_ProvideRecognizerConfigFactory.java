/*
 * Factory that turns a FaceRecognizer.SearchConfig into FaceRecognizer.RecognizerInfo through
 * FRSConfigs.provideRecognizerConfig. The settings come from an injected provider that is queried
 * on each get(), not at construction, so creating this factory runs none of its dependencies'
 * code.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.FaceRecognizer;

public final class FRSConfigs_ProvideRecognizerConfigFactory
    implements Factory<FaceRecognizer.RecognizerInfo> {
  public final FRSConfigs module;

  public final Provider<FaceRecognizer.SearchConfig> settingsProvider;

  public FRSConfigs_ProvideRecognizerConfigFactory(
      FRSConfigs module, Provider<FaceRecognizer.SearchConfig> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FaceRecognizer.RecognizerInfo get() {
    // Pulls settings from the provider on every call; if that provider is not cached, each
    // RecognizerInfo is built from new settings.
    return provideRecognizerConfig(module, settingsProvider.get());
  }

  public static FRSConfigs_ProvideRecognizerConfigFactory create(
      FRSConfigs module, Provider<FaceRecognizer.SearchConfig> settingsProvider) {
    return new FRSConfigs_ProvideRecognizerConfigFactory(module, settingsProvider);
  }

  /**
   * A null from the module is rejected here with a NullPointerException.
   */
  public static FaceRecognizer.RecognizerInfo provideRecognizerConfig(
      FRSConfigs module, FaceRecognizer.SearchConfig settings) {
    return Preconditions.checkNotNull(
        module.provideRecognizerConfig(settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
