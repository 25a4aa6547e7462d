/*
 * Builds a FaceEngine.Converter<FaceDetector> by calling FRSModule.provideCapturerFactory with a
 * FaceDetector.NameProvider and a ListMapper<CapturedFace, Face>. Both inputs arrive as Providers
 * and are resolved inside get(), config first and then the face mapper, so neither is created
 * until the converter is requested. The static provideCapturerFactory makes the module call and
 * turns a null result into a NullPointerException.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.wellenix.facesdk.core.Face;

import unnamed.CapturedFace;
import unnamed.FaceDetector;
import unnamed.FaceEngine;
import unnamed.ListMapper;

public final class FRSModule_ProvideCapturerFactoryFactory implements Factory<FaceEngine.Converter<FaceDetector>> {
  public final FRSModule module;

  public final Provider<FaceDetector.NameProvider> configProvider;

  public final Provider<ListMapper<CapturedFace, Face>> faceMapperProvider;

  public FRSModule_ProvideCapturerFactoryFactory(FRSModule module,
      Provider<FaceDetector.NameProvider> configProvider,
      Provider<ListMapper<CapturedFace, Face>> faceMapperProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.faceMapperProvider = faceMapperProvider;
  }

  @Override
  public FaceEngine.Converter<FaceDetector> get() {
    // If configProvider.get() throws, faceMapperProvider is never asked, because Java evaluates
    // arguments left to right.
    return provideCapturerFactory(module, configProvider.get(), faceMapperProvider.get());
  }

  public static FRSModule_ProvideCapturerFactoryFactory create(FRSModule module,
      Provider<FaceDetector.NameProvider> configProvider,
      Provider<ListMapper<CapturedFace, Face>> faceMapperProvider) {
    return new FRSModule_ProvideCapturerFactoryFactory(module, configProvider, faceMapperProvider);
  }

  public static FaceEngine.Converter<FaceDetector> provideCapturerFactory(FRSModule instance,
      FaceDetector.NameProvider config, ListMapper<CapturedFace, Face> faceMapper) {
    return Preconditions.checkNotNull(instance.provideCapturerFactory(config, faceMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
