/*
 * Wires the face SDK's object graph from Dagger providers and hands out one
 * FacialRecognitionService. The Builder takes the only external input, an FRServiceDependencies,
 * and build creates fresh FRSModule, FRSConfigs and FRSMappers objects for the component.
 * initialize chains factories so data flows from the dependencies and a root directory into the
 * native engine config and license key, then through the detector, recognizer and analyzer
 * converters, into the engine component and finally the service. Providers wrapped in DoubleCheck
 * cache one instance for the component's life; the others reach their factory again on every
 * get().
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import net.wellenix.facesdk.core.FaceAnalytics;
import net.wellenix.facesdk.core.FacialRecognitionService;
import net.wellenix.facesdk.di.FRServiceDependencies;

import unnamed.AgeGenderEstimate;
import unnamed.AgeGenderResult;
import unnamed.AgeRangeCode;
import unnamed.BoundingBox;
import unnamed.CapturedFace;
import unnamed.EmotionResult;
import unnamed.ErrorRates;
import unnamed.FaceAnalyzer;
import unnamed.FaceDetector;
import unnamed.FaceEngine;
import unnamed.FaceRecognizer;
import unnamed.GenderCode;
import unnamed.IndexedMatch;
import unnamed.LandmarkPoint;
import unnamed.License;
import unnamed.ListMapper;
import unnamed.MatchRates;
import unnamed.NativeFaceEngine;
import unnamed.TemplateHandle;
import unnamed.TemplateMatch;

/**
 * Each field holds the provider for one binding. All of them are assigned in initialize during
 * construction, and later steps of that same method read them back.
 */
public final class DaggerFRSComponent implements FRSComponent {
  /**
   * Wrapped in DoubleCheck, so the directory is computed once and the same File goes to both the
   * native engine config and the license key.
   */
  public Provider<File> provideRootDirProvider;

  /**
   * Assigned inside the first statement of initialize; the JNI config and key steps read this
   * field afterward, so that statement must stay first.
   */
  public Provider<FRServiceDependencies> fRServiceDependenciesProvider;

  public Provider<NativeFaceEngine.LicenseInfo> provideServiceJniConfigProvider;

  public Provider<NativeFaceEngine> provideServiceJniProvider;

  public Provider<FaceDetector.NameProvider> provideCapturerConfigProvider;

  public Provider<ListMapper<LandmarkPoint, net.wellenix.facesdk.core.Point>>
      providePointMapperProvider;

  public Provider<ListMapper<BoundingBox, net.wellenix.facesdk.core.Rect>>
      provideRectangleMapperProvider;

  public Provider<ListMapper<CapturedFace, net.wellenix.facesdk.core.Face>>
      provideFaceMapperProvider;

  public Provider<FaceEngine.Converter<FaceDetector>> provideCapturerFactoryProvider;

  public Provider<License> provideKeyProvider;

  public Provider<FaceRecognizer.SearchConfig> provideRecognizerSettingsProvider;

  public Provider<FaceRecognizer.RecognizerInfo> provideRecognizerConfigProvider;

  public Provider<ListMapper<TemplateHandle, net.wellenix.facesdk.core.Template>>
      provideTemplateMapperProvider;

  public Provider<ListMapper<MatchRates, ErrorRates>> provideMatchResultMapperProvider;

  public Provider<ListMapper<TemplateMatch, IndexedMatch>> provideSearchResultMapperProvider;

  public Provider<FaceEngine.Converter<FaceRecognizer>> provideRecognizerFactoryProvider;

  public Provider<FaceAnalyzer.AnalyzerInfo> provideFaceEstimatorConfigProvider;

  public Provider<ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange>> provideAgeRangeMapperProvider;

  public Provider<ListMapper<GenderCode, FaceAnalytics.EGender>> provideGenderMapperProvider;

  public Provider<ListMapper<AgeGenderEstimate, AgeGenderResult>> provideAgeGenderMapperProvider;

  public Provider<ListMapper<EmotionResult, FaceAnalytics.Emotion>> provideEmotionMapperProvider;

  public Provider<FaceEngine.Converter<FaceAnalyzer>> provideFaceEstimatorFactoryProvider;

  /**
   * Not cached itself; within this class only the cached service provider consumes it.
   */
  public Provider<FaceEngine> provideServiceComponentProvider;

  public Provider<FacialRecognitionService> provideFRServiceProvider;

  /**
   * Private, so instances come only from Builder.build, and all wiring is done before the
   * component is returned.
   */
  private DaggerFRSComponent(
      FRSModule fRSModuleParam,
      FRSConfigs fRSConfigsParam,
      FRSMappers fRSMappersParam,
      FRServiceDependencies serviceDependenciesParam) {
    initialize(fRSModuleParam, fRSConfigsParam, fRSMappersParam, serviceDependenciesParam);
  }

  public static FRSComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters. Several fields are assigned inside nested expressions: the
   * dependencies, key, search settings, match-result mapper and service component. Later
   * statements read those fields, so moving a statement earlier would pass a null provider into a
   * factory. The factories shown here only store their arguments in create, so no provides method
   * from those factories runs while the graph is built.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final FRSModule fRSModuleParam,
      final FRSConfigs fRSConfigsParam,
      final FRSMappers fRSMappersParam,
      final FRServiceDependencies serviceDependenciesParam) {
    // InstanceFactory turns the given dependencies object into a provider. The field is assigned
    // here so the next statement can read it.
    this.provideRootDirProvider =
        DoubleCheck.provider(
            FRSModule_ProvideRootDirFactory.create(
                fRSModuleParam, fRServiceDependenciesProvider = (InstanceFactory.create(serviceDependenciesParam)) ));
    // Not wrapped in DoubleCheck, so nothing here caches the engine; each get() goes back to its
    // factory, which in turn asks for a new license info.
    this.provideServiceJniProvider =
        FRSModule_ProvideServiceJniFactory.create(
            fRSModuleParam,
            this.provideServiceJniConfigProvider =
                FRSConfigs_ProvideServiceJniConfigFactory.create(
                    fRSConfigsParam,
                    this.fRServiceDependenciesProvider,
                    this.provideRootDirProvider));
    this.provideCapturerConfigProvider =
        FRSConfigs_ProvideCapturerConfigFactory.create(fRSConfigsParam);
    // The point and rectangle mappers are cached and shared by the face mapper, so each exists
    // once per component.
    this.providePointMapperProvider =
        DoubleCheck.provider(FRSMappers_ProvidePointMapperFactory.create(fRSMappersParam));
    this.provideRectangleMapperProvider =
        DoubleCheck.provider(FRSMappers_ProvideRectangleMapperFactory.create(fRSMappersParam));
    this.provideFaceMapperProvider =
        DoubleCheck.provider(
        FRSMappers_ProvideFaceMapperFactory.create(
        fRSMappersParam, providePointMapperProvider, provideRectangleMapperProvider));
    this.provideCapturerFactoryProvider =
        FRSModule_ProvideCapturerFactoryFactory.create(
            fRSModuleParam, provideCapturerConfigProvider, provideFaceMapperProvider);
    // Builds the chain key, then search settings, then recognizer info. Only the key is cached.
    // Settings and recognizer info are produced anew on each request, each time from the same
    // cached key.
    this.provideRecognizerConfigProvider =
        FRSConfigs_ProvideRecognizerConfigFactory.create(
            fRSConfigsParam,
            provideRecognizerSettingsProvider =
                FRSConfigs_ProvideRecognizerSettingsFactory.create(
                    fRSConfigsParam,
                    provideKeyProvider =
                        DoubleCheck.provider(
                            FRSModule_ProvideKeyFactory.create(
                                fRSModuleParam,
                                fRServiceDependenciesProvider,
                                provideRootDirProvider))));
    this.provideTemplateMapperProvider =
        DoubleCheck.provider(FRSMappers_ProvideTemplateMapperFactory.create(fRSMappersParam));
    // The match-result mapper provider is assigned inside this statement. Its one cached instance
    // goes into the search-result mapper and also, below, straight into the recognizer converter.
    this.provideSearchResultMapperProvider =
        DoubleCheck.provider(
        FRSMappers_ProvideSearchResultMapperFactory.create(
        fRSMappersParam,
        provideMatchResultMapperProvider =
            DoubleCheck.provider(
                FRSMappers_ProvideMatchResultMapperFactory.create(fRSMappersParam))));
    this.provideRecognizerFactoryProvider =
        FRSModule_ProvideRecognizerFactoryFactory.create(
            fRSModuleParam,
            provideRecognizerConfigProvider,
            provideTemplateMapperProvider,
            provideMatchResultMapperProvider,
            provideSearchResultMapperProvider);
    this.provideFaceEstimatorConfigProvider =
        FRSConfigs_ProvideFaceEstimatorConfigFactory.create(fRSConfigsParam);
    // Age-range and gender mappers are cached before the age-gender mapper that combines them is
    // built.
    this.provideAgeRangeMapperProvider =
        DoubleCheck.provider(FRSMappers_ProvideAgeRangeMapperFactory.create(fRSMappersParam));
    this.provideGenderMapperProvider =
        DoubleCheck.provider(FRSMappers_ProvideGenderMapperFactory.create(fRSMappersParam));
    this.provideAgeGenderMapperProvider =
        DoubleCheck.provider(
        FRSMappers_ProvideAgeGenderMapperFactory.create(
        fRSMappersParam, provideAgeRangeMapperProvider, provideGenderMapperProvider));
    this.provideEmotionMapperProvider =
        DoubleCheck.provider(FRSMappers_ProvideEmotionMapperFactory.create(fRSMappersParam));
    this.provideFaceEstimatorFactoryProvider =
        FRSModule_ProvideFaceEstimatorFactoryFactory.create(
            fRSModuleParam,
            provideFaceEstimatorConfigProvider,
            provideAgeGenderMapperProvider,
            provideEmotionMapperProvider);
    // The service provider is cached, so facialRecognitionService returns the same service for the
    // life of this component. The engine component provider is assigned here as its input.
    this.provideFRServiceProvider =
        DoubleCheck.provider(
        FRSModule_ProvideFRServiceFactory.create(
        fRSModuleParam,
        provideServiceComponentProvider =
            FRSModule_ProvideServiceComponentFactory.create(
                fRSModuleParam,
                provideServiceJniProvider,
                provideCapturerFactoryProvider,
                provideRecognizerFactoryProvider,
                provideFaceEstimatorFactoryProvider)));
  }

  /**
   * The first call runs the chain of factories needed to build the service; later calls return the
   * cached instance.
   */
  @Override
  public FacialRecognitionService facialRecognitionService() {
    return provideFRServiceProvider.get();
  }

  /**
   * Collects the one required input before a component can be built.
   */
  public static final class Builder implements FRSComponent.Builder {
    public FRServiceDependencies fRServiceDependencies;

    private Builder() {}

    @Override
    public Builder serviceDependencies(FRServiceDependencies serviceDependencies) {
      // Rejects null at once with a NullPointerException; calling this again replaces the earlier
      // value.
      this.fRServiceDependencies = Preconditions.checkNotNull(serviceDependencies);
      return this;
    }

    @Override
    public FRSComponent build() {
      // Throws IllegalStateException if serviceDependencies was never called. Each build makes new
      // module objects, so two components share no module instances.
      Preconditions.checkBuilderRequirement(fRServiceDependencies, FRServiceDependencies.class);
      return new DaggerFRSComponent(
          new FRSModule(),
          new FRSConfigs(),
          new FRSMappers(),
          fRServiceDependencies);
    }
  }
}
