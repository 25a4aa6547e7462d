/*
 * Factory for the mapper from AgeGenderEstimate to AgeGenderResult, built by
 * FRSMappers.provideAgeGenderMapper from an age-range mapper and a gender mapper. The two child
 * mappers are held as providers and resolved only inside get(), age range first, then gender. The
 * combined mapper is returned without caching. Any caching happens outside this class, so whether
 * the children and the result are shared depends on the providers passed to create.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.wellenix.facesdk.core.FaceAnalytics;

import unnamed.AgeGenderEstimate;
import unnamed.AgeGenderResult;
import unnamed.AgeRangeCode;
import unnamed.GenderCode;
import unnamed.ListMapper;

public final class FRSMappers_ProvideAgeGenderMapperFactory
    implements Factory<ListMapper<AgeGenderEstimate, AgeGenderResult>> {
  public final FRSMappers module;

  public final Provider<ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange>> ageRangeMapperProvider;

  public final Provider<ListMapper<GenderCode, FaceAnalytics.EGender>> genderMapperProvider;

  public FRSMappers_ProvideAgeGenderMapperFactory(
      FRSMappers module,
      Provider<ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange>> ageRangeMapperProvider,
      Provider<ListMapper<GenderCode, FaceAnalytics.EGender>> genderMapperProvider) {
    this.module = module;
    this.ageRangeMapperProvider = ageRangeMapperProvider;
    this.genderMapperProvider = genderMapperProvider;
  }

  @Override
  public ListMapper<AgeGenderEstimate, AgeGenderResult> get() {
    // Each call fetches both child mappers again; cached child providers give back the same
    // instances, while uncached ones would build new ones per call.
    return provideAgeGenderMapper(module, ageRangeMapperProvider.get(), genderMapperProvider.get());
  }

  public static FRSMappers_ProvideAgeGenderMapperFactory create(
      FRSMappers module,
      Provider<ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange>> ageRangeMapperProvider,
      Provider<ListMapper<GenderCode, FaceAnalytics.EGender>> genderMapperProvider) {
    return new FRSMappers_ProvideAgeGenderMapperFactory(
        module, ageRangeMapperProvider, genderMapperProvider);
  }

  /**
   * Static entry point for callers that already hold both mappers; a null from the module becomes
   * a NullPointerException here.
   */
  public static ListMapper<AgeGenderEstimate, AgeGenderResult> provideAgeGenderMapper(
      FRSMappers module,
      ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange> ageRangeMapper,
      ListMapper<GenderCode, FaceAnalytics.EGender> genderMapper) {
    return Preconditions.checkNotNull(
        module.provideAgeGenderMapper(ageRangeMapper, genderMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
