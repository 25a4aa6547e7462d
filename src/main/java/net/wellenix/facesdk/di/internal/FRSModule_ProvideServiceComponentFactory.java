/*
 * Builds the FaceEngine by combining a NativeFaceEngine with three converters, for FaceDetector,
 * FaceRecognizer and FaceAnalyzer, in FRSModule.provideServiceComponent. The input types match, in
 * order, the outputs of FRSModule_ProvideServiceJniFactory,
 * FRSModule_ProvideCapturerFactoryFactory, FRSModule_ProvideRecognizerFactoryFactory and
 * FRSModule_ProvideFaceEstimatorFactoryFactory. get() resolves the four Providers and then calls
 * the static provideServiceComponent, which applies the null check to the module's result.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.FaceAnalyzer;
import unnamed.FaceDetector;
import unnamed.FaceEngine;
import unnamed.FaceRecognizer;
import unnamed.NativeFaceEngine;

public final class FRSModule_ProvideServiceComponentFactory implements Factory<FaceEngine> {
  public final FRSModule module;

  public final Provider<NativeFaceEngine> serviceProvider;

  public final Provider<FaceEngine.Converter<FaceDetector>> capturerProvider;

  public final Provider<FaceEngine.Converter<FaceRecognizer>> recognizerProvider;

  public final Provider<FaceEngine.Converter<FaceAnalyzer>> faceEstimatorProvider;

  public FRSModule_ProvideServiceComponentFactory(FRSModule module,
      Provider<NativeFaceEngine> serviceProvider,
      Provider<FaceEngine.Converter<FaceDetector>> capturerProvider,
      Provider<FaceEngine.Converter<FaceRecognizer>> recognizerProvider,
      Provider<FaceEngine.Converter<FaceAnalyzer>> faceEstimatorProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.capturerProvider = capturerProvider;
    this.recognizerProvider = recognizerProvider;
    this.faceEstimatorProvider = faceEstimatorProvider;
  }

  @Override
  public FaceEngine get() {
    // Resolution order is native engine, capturer, recognizer, then face estimator. Because the
    // native engine comes first, a failure while creating it leaves the converters unbuilt. Each
    // call resolves all four again, since no instance is kept here.
    return provideServiceComponent(module, serviceProvider.get(), capturerProvider.get(), recognizerProvider.get(), faceEstimatorProvider.get());
  }

  public static FRSModule_ProvideServiceComponentFactory create(FRSModule module,
      Provider<NativeFaceEngine> serviceProvider,
      Provider<FaceEngine.Converter<FaceDetector>> capturerProvider,
      Provider<FaceEngine.Converter<FaceRecognizer>> recognizerProvider,
      Provider<FaceEngine.Converter<FaceAnalyzer>> faceEstimatorProvider) {
    return new FRSModule_ProvideServiceComponentFactory(module, serviceProvider, capturerProvider, recognizerProvider, faceEstimatorProvider);
  }

  public static FaceEngine provideServiceComponent(FRSModule instance, NativeFaceEngine service,
      FaceEngine.Converter<FaceDetector> capturer, FaceEngine.Converter<FaceRecognizer> recognizer,
      FaceEngine.Converter<FaceAnalyzer> faceEstimator) {
    return Preconditions.checkNotNull(instance.provideServiceComponent(service, capturer, recognizer, faceEstimator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
