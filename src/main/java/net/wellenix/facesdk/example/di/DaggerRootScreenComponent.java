package net.wellenix.facesdk.example.di;

import android.content.Context;

import dagger.internal.Preconditions;

import net.wellenix.facesdk.core.FacialRecognitionService;
import net.wellenix.facesdk.di.FRServiceDependencies;
import net.wellenix.facesdk.example.RootScreen;
import net.wellenix.facesdk.example.RootScreen_MembersInjector;

public final class DaggerRootScreenComponent implements RootScreenComponent {
  private final RootScreenModule rootScreenModule;

  private final Context context;

  private DaggerRootScreenComponent(RootScreenModule rootScreenModuleParam, Context contextParam) {
    this.context = contextParam;
    this.rootScreenModule = rootScreenModuleParam;
  }

  public static RootScreenComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached here, so every call asks the module to build new dependencies from the
   * stored context.
   */
  private FRServiceDependencies getFRServiceDependencies() {
    return RootScreenModule_ProvideFacialRecognitionServiceDependenciesFactory.provideFacialRecognitionServiceDependencies(rootScreenModule, context);
  }

  /**
   * Each injection builds the dependencies first and then the service from them. Nothing in this
   * component keeps a single shared instance.
   */
  private FacialRecognitionService getFacialRecognitionService() {
    return RootScreenModule_ProvideFacialRecognitionServiceFactory.provideFacialRecognitionService(rootScreenModule, getFRServiceDependencies());
  }

  @Override
  public void inject(RootScreen rootScreen) {
    injectRootScreen(rootScreen);
  }

  private RootScreen injectRootScreen(RootScreen instance) {
    RootScreen_MembersInjector.injectService(instance, getFacialRecognitionService());
    return instance;
  }

  private static final class Builder implements RootScreenComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // A null context fails here at once with NullPointerException, not later in build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public RootScreenComponent build() {
      // If context was never set, build throws IllegalStateException before any module work
      // happens.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // Each component gets its own new RootScreenModule, and callers cannot supply one.
      return new DaggerRootScreenComponent(new RootScreenModule(), context);
    }
  }
}
