/*
 * Assembles the FaceEngine.Converter<FaceRecognizer> from FRSModule.provideRecognizerFactory. That
 * method combines a FaceRecognizer.RecognizerInfo with three mappers: TemplateHandle to Template,
 * MatchRates to ErrorRates, and TemplateMatch to IndexedMatch. All four inputs are Providers
 * resolved inside get(), in the order config, template mapper, match result mapper, search result
 * mapper. The static provideRecognizerFactory holds the only call into the module and its null
 * check, and can be used directly when the inputs are already in hand.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.wellenix.facesdk.core.Template;

import unnamed.ErrorRates;
import unnamed.FaceEngine;
import unnamed.FaceRecognizer;
import unnamed.IndexedMatch;
import unnamed.ListMapper;
import unnamed.MatchRates;
import unnamed.TemplateHandle;
import unnamed.TemplateMatch;

public final class FRSModule_ProvideRecognizerFactoryFactory implements Factory<FaceEngine.Converter<FaceRecognizer>> {
  public final FRSModule module;

  public final Provider<FaceRecognizer.RecognizerInfo> configProvider;

  public final Provider<ListMapper<TemplateHandle, Template>> templateMapperProvider;

  /**
   * Its type is also the input of FRSMappers_ProvideSearchResultMapperFactory. If
   * searchResultMapperProvider is wired through that factory without caching, one get() here
   * resolves a MatchRates-to-ErrorRates mapper twice: once directly and once inside the search
   * result mapper.
   */
  public final Provider<ListMapper<MatchRates, ErrorRates>> matchResultMapperProvider;

  public final Provider<ListMapper<TemplateMatch, IndexedMatch>> searchResultMapperProvider;

  public FRSModule_ProvideRecognizerFactoryFactory(FRSModule module,
      Provider<FaceRecognizer.RecognizerInfo> configProvider,
      Provider<ListMapper<TemplateHandle, Template>> templateMapperProvider,
      Provider<ListMapper<MatchRates, ErrorRates>> matchResultMapperProvider,
      Provider<ListMapper<TemplateMatch, IndexedMatch>> searchResultMapperProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.templateMapperProvider = templateMapperProvider;
    this.matchResultMapperProvider = matchResultMapperProvider;
    this.searchResultMapperProvider = searchResultMapperProvider;
  }

  @Override
  public FaceEngine.Converter<FaceRecognizer> get() {
    // A throw from any provider stops the remaining ones from being resolved.
    return provideRecognizerFactory(module, configProvider.get(), templateMapperProvider.get(), matchResultMapperProvider.get(), searchResultMapperProvider.get());
  }

  public static FRSModule_ProvideRecognizerFactoryFactory create(FRSModule module,
      Provider<FaceRecognizer.RecognizerInfo> configProvider,
      Provider<ListMapper<TemplateHandle, Template>> templateMapperProvider,
      Provider<ListMapper<MatchRates, ErrorRates>> matchResultMapperProvider,
      Provider<ListMapper<TemplateMatch, IndexedMatch>> searchResultMapperProvider) {
    return new FRSModule_ProvideRecognizerFactoryFactory(module, configProvider, templateMapperProvider, matchResultMapperProvider, searchResultMapperProvider);
  }

  public static FaceEngine.Converter<FaceRecognizer> provideRecognizerFactory(FRSModule instance,
      FaceRecognizer.RecognizerInfo config, ListMapper<TemplateHandle, Template> templateMapper,
      ListMapper<MatchRates, ErrorRates> matchResultMapper,
      ListMapper<TemplateMatch, IndexedMatch> searchResultMapper) {
    return Preconditions.checkNotNull(instance.provideRecognizerFactory(config, templateMapper, matchResultMapper, searchResultMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
