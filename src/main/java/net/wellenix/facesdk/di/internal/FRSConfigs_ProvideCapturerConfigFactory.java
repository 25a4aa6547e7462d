/*
 * Factory that supplies the FaceDetector.NameProvider by calling FRSConfigs.provideCapturerConfig
 * on the module it holds, with no other inputs and no caching of its own.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import unnamed.FaceDetector;

public final class FRSConfigs_ProvideCapturerConfigFactory
    implements Factory<FaceDetector.NameProvider> {
  public final FRSConfigs module;

  public FRSConfigs_ProvideCapturerConfigFactory(FRSConfigs module) {
    this.module = module;
  }

  @Override
  public FaceDetector.NameProvider get() {
    return provideCapturerConfig(module);
  }

  public static FRSConfigs_ProvideCapturerConfigFactory create(FRSConfigs module) {
    return new FRSConfigs_ProvideCapturerConfigFactory(module);
  }

  /**
   * Used by get() and callable without an instance; a null from the module fails here with a
   * NullPointerException instead of entering the graph.
   */
  public static FaceDetector.NameProvider provideCapturerConfig(FRSConfigs module) {
    return Preconditions.checkNotNull(
        module.provideCapturerConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
