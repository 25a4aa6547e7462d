/*
 * Factory for the mapper from EmotionResult to FaceAnalytics.Emotion, delegating to
 * FRSMappers.provideEmotionMapper on the module it was created with.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.wellenix.facesdk.core.FaceAnalytics;

import unnamed.EmotionResult;
import unnamed.ListMapper;

public final class FRSMappers_ProvideEmotionMapperFactory
    implements Factory<ListMapper<EmotionResult, FaceAnalytics.Emotion>> {
  public final FRSMappers module;

  public FRSMappers_ProvideEmotionMapperFactory(FRSMappers module) {
    this.module = module;
  }

  @Override
  public ListMapper<EmotionResult, FaceAnalytics.Emotion> get() {
    return provideEmotionMapper(module);
  }

  public static FRSMappers_ProvideEmotionMapperFactory create(
      FRSMappers module) {
    return new FRSMappers_ProvideEmotionMapperFactory(module);
  }

  /**
   * Runs the module method on every call with no caching; a null mapper stops here as a
   * NullPointerException instead of failing later during mapping.
   */
  public static ListMapper<EmotionResult, FaceAnalytics.Emotion> provideEmotionMapper(
      FRSMappers module) {
    return Preconditions.checkNotNull(
        module.provideEmotionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
