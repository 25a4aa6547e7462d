/*
 * Builds the ListMapper<TemplateMatch, IndexedMatch> from FRSMappers, which needs a
 * ListMapper<MatchRates, ErrorRates> as input. get() first resolves that input from
 * matchResultMapperProvider, then hands it with the module to the static
 * provideSearchResultMapper, which calls the module and rejects null. A caller that already holds
 * a match mapper can call the static method directly and skip the provider.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.ErrorRates;
import unnamed.IndexedMatch;
import unnamed.ListMapper;
import unnamed.MatchRates;
import unnamed.TemplateMatch;

public final class FRSMappers_ProvideSearchResultMapperFactory implements Factory<ListMapper<TemplateMatch, IndexedMatch>> {
  public final FRSMappers module;

  /**
   * Resolved on every get(), so whether the search mapper receives a shared or a fresh match
   * mapper depends on the Provider supplied at construction.
   */
  public final Provider<ListMapper<MatchRates, ErrorRates>> matchResultMapperProvider;

  public FRSMappers_ProvideSearchResultMapperFactory(FRSMappers module,
      Provider<ListMapper<MatchRates, ErrorRates>> matchResultMapperProvider) {
    this.module = module;
    this.matchResultMapperProvider = matchResultMapperProvider;
  }

  @Override
  public ListMapper<TemplateMatch, IndexedMatch> get() {
    return provideSearchResultMapper(module, matchResultMapperProvider.get());
  }

  public static FRSMappers_ProvideSearchResultMapperFactory create(FRSMappers module,
      Provider<ListMapper<MatchRates, ErrorRates>> matchResultMapperProvider) {
    return new FRSMappers_ProvideSearchResultMapperFactory(module, matchResultMapperProvider);
  }

  public static ListMapper<TemplateMatch, IndexedMatch> provideSearchResultMapper(FRSMappers instance,
      ListMapper<MatchRates, ErrorRates> matchResultMapper) {
    return Preconditions.checkNotNull(instance.provideSearchResultMapper(matchResultMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
