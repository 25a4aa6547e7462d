package net.wellenix.facesdk.example.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.wellenix.facesdk.di.FRServiceDependencies;

/**
 * Wraps the module method as a Factory. Components can call the static method directly without
 * creating this object.
 */
public final class RootScreenModule_ProvideFacialRecognitionServiceDependenciesFactory implements Factory<FRServiceDependencies> {
  private final RootScreenModule module;

  private final Provider<Context> contextProvider;

  public RootScreenModule_ProvideFacialRecognitionServiceDependenciesFactory(
      RootScreenModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FRServiceDependencies get() {
    // The context is fetched on every get call, so each call gives new dependencies.
    return provideFacialRecognitionServiceDependencies(module, contextProvider.get());
  }

  public static RootScreenModule_ProvideFacialRecognitionServiceDependenciesFactory create(
      RootScreenModule module, Provider<Context> contextProvider) {
    return new RootScreenModule_ProvideFacialRecognitionServiceDependenciesFactory(module, contextProvider);
  }

  public static FRServiceDependencies provideFacialRecognitionServiceDependencies(
      RootScreenModule instance, Context context) {
    // A null from the module becomes a NullPointerException with this message, so null never
    // reaches the service factory.
    return Preconditions.checkNotNull(instance.provideFacialRecognitionServiceDependencies(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
