/*
 * Produces the FacialRecognitionService by passing a FaceEngine to FRSModule.provideFRService. The
 * FaceEngine comes from serviceProvider at get() time, and its type matches the output of
 * FRSModule_ProvideServiceComponentFactory.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.wellenix.facesdk.core.FacialRecognitionService;

import unnamed.FaceEngine;

public final class FRSModule_ProvideFRServiceFactory implements Factory<FacialRecognitionService> {
  public final FRSModule module;

  public final Provider<FaceEngine> serviceProvider;

  public FRSModule_ProvideFRServiceFactory(FRSModule module,
      Provider<FaceEngine> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FacialRecognitionService get() {
    return provideFRService(module, serviceProvider.get());
  }

  public static FRSModule_ProvideFRServiceFactory create(FRSModule module,
      Provider<FaceEngine> serviceProvider) {
    return new FRSModule_ProvideFRServiceFactory(module, serviceProvider);
  }

  public static FacialRecognitionService provideFRService(FRSModule instance, FaceEngine service) {
    // The service is null-checked here, so a null from the module surfaces as a
    // NullPointerException rather than reaching callers.
    return Preconditions.checkNotNull(instance.provideFRService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
