package net.wellenix.facesdk.example.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.wellenix.facesdk.core.FacialRecognitionService;
import net.wellenix.facesdk.di.FRServiceDependencies;

/**
 * Wraps the module's service method as a Factory. The static method can be used without an
 * instance.
 */
public final class RootScreenModule_ProvideFacialRecognitionServiceFactory implements Factory<FacialRecognitionService> {
  private final RootScreenModule module;

  private final Provider<FRServiceDependencies> dependenciesProvider;

  public RootScreenModule_ProvideFacialRecognitionServiceFactory(RootScreenModule module,
      Provider<FRServiceDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public FacialRecognitionService get() {
    // Each get resolves the dependencies first, then builds a new service from them.
    return provideFacialRecognitionService(module, dependenciesProvider.get());
  }

  public static RootScreenModule_ProvideFacialRecognitionServiceFactory create(
      RootScreenModule module, Provider<FRServiceDependencies> dependenciesProvider) {
    return new RootScreenModule_ProvideFacialRecognitionServiceFactory(module, dependenciesProvider);
  }

  public static FacialRecognitionService provideFacialRecognitionService(RootScreenModule instance,
      FRServiceDependencies dependencies) {
    // A null from the module throws NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.provideFacialRecognitionService(dependencies), "Cannot return null from a non-@Nullable @Provides method");
  }
}
