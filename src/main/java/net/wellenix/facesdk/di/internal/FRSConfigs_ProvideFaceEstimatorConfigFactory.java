/*
 * Factory that supplies FaceAnalyzer.AnalyzerInfo by delegating to
 * FRSConfigs.provideFaceEstimatorConfig; each get() calls the module again, since nothing here
 * caches the result.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import unnamed.FaceAnalyzer;

public final class FRSConfigs_ProvideFaceEstimatorConfigFactory
    implements Factory<FaceAnalyzer.AnalyzerInfo> {
  public final FRSConfigs module;

  public FRSConfigs_ProvideFaceEstimatorConfigFactory(FRSConfigs module) {
    this.module = module;
  }

  @Override
  public FaceAnalyzer.AnalyzerInfo get() {
    return provideFaceEstimatorConfig(module);
  }

  public static FRSConfigs_ProvideFaceEstimatorConfigFactory create(FRSConfigs module) {
    return new FRSConfigs_ProvideFaceEstimatorConfigFactory(module);
  }

  /**
   * Static, so get() and direct callers share one null check; a null from the module becomes a
   * NullPointerException with this message.
   */
  public static FaceAnalyzer.AnalyzerInfo provideFaceEstimatorConfig(FRSConfigs module) {
    return Preconditions.checkNotNull(
        module.provideFaceEstimatorConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
