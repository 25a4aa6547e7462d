package net.wellenix.facesdk.example;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.wellenix.facesdk.core.FacialRecognitionService;

public final class RootScreen_MembersInjector implements MembersInjector<RootScreen> {
  private final Provider<FacialRecognitionService> serviceProvider;

  public RootScreen_MembersInjector(Provider<FacialRecognitionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RootScreen> create(
      Provider<FacialRecognitionService> serviceProvider) {
    return new RootScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RootScreen instance) {
    // A new service is requested from the provider on every injection. Whether instances are
    // shared depends on the provider, not on this class.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RootScreen instance, FacialRecognitionService service) {
    // The field is written directly, so RootScreen.service must stay non-private and reachable
    // from this package.
    instance.service = service;
  }
}
