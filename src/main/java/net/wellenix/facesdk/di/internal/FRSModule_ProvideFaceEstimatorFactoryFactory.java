/*
 * Builds the FaceEngine.Converter<FaceAnalyzer> from FRSModule.provideFaceEstimatorFactory. That
 * method takes a FaceAnalyzer.AnalyzerInfo plus two mappers, one from AgeGenderEstimate to
 * AgeGenderResult and one from EmotionResult to FaceAnalytics.Emotion. The three inputs are held
 * as Providers and resolved only when get() is called, so constructing this factory creates none
 * of them. get() passes them to the static provideFaceEstimatorFactory, which is the one place the
 * module is called and the null check applied.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.wellenix.facesdk.core.FaceAnalytics;

import unnamed.AgeGenderEstimate;
import unnamed.AgeGenderResult;
import unnamed.EmotionResult;
import unnamed.FaceAnalyzer;
import unnamed.FaceEngine;
import unnamed.ListMapper;

public final class FRSModule_ProvideFaceEstimatorFactoryFactory implements Factory<FaceEngine.Converter<FaceAnalyzer>> {
  public final FRSModule module;

  public final Provider<FaceAnalyzer.AnalyzerInfo> configProvider;

  public final Provider<ListMapper<AgeGenderEstimate, AgeGenderResult>> ageGenderMapperProvider;

  public final Provider<ListMapper<EmotionResult, FaceAnalytics.Emotion>> emotionMapperProvider;

  public FRSModule_ProvideFaceEstimatorFactoryFactory(FRSModule module,
      Provider<FaceAnalyzer.AnalyzerInfo> configProvider,
      Provider<ListMapper<AgeGenderEstimate, AgeGenderResult>> ageGenderMapperProvider,
      Provider<ListMapper<EmotionResult, FaceAnalytics.Emotion>> emotionMapperProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.ageGenderMapperProvider = ageGenderMapperProvider;
    this.emotionMapperProvider = emotionMapperProvider;
  }

  @Override
  public FaceEngine.Converter<FaceAnalyzer> get() {
    // Arguments resolve left to right: config, then the age/gender mapper, then the emotion
    // mapper, so an exception from one leaves the later providers uncalled. Every get() resolves
    // all three again from their Providers.
    return provideFaceEstimatorFactory(module, configProvider.get(), ageGenderMapperProvider.get(), emotionMapperProvider.get());
  }

  public static FRSModule_ProvideFaceEstimatorFactoryFactory create(FRSModule module,
      Provider<FaceAnalyzer.AnalyzerInfo> configProvider,
      Provider<ListMapper<AgeGenderEstimate, AgeGenderResult>> ageGenderMapperProvider,
      Provider<ListMapper<EmotionResult, FaceAnalytics.Emotion>> emotionMapperProvider) {
    return new FRSModule_ProvideFaceEstimatorFactoryFactory(module, configProvider, ageGenderMapperProvider, emotionMapperProvider);
  }

  public static FaceEngine.Converter<FaceAnalyzer> provideFaceEstimatorFactory(FRSModule instance,
      FaceAnalyzer.AnalyzerInfo config,
      ListMapper<AgeGenderEstimate, AgeGenderResult> ageGenderMapper,
      ListMapper<EmotionResult, FaceAnalytics.Emotion> emotionMapper) {
    return Preconditions.checkNotNull(instance.provideFaceEstimatorFactory(config, ageGenderMapper, emotionMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
