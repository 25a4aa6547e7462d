/*
 * Factory for the mapper from AgeRangeCode to FaceAnalytics.EAgeRange, which simply delegates to
 * FRSMappers.provideAgeRangeMapper on the stored module and needs no other inputs.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.wellenix.facesdk.core.FaceAnalytics;

import unnamed.AgeRangeCode;
import unnamed.ListMapper;

public final class FRSMappers_ProvideAgeRangeMapperFactory
    implements Factory<ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange>> {
  public final FRSMappers module;

  public FRSMappers_ProvideAgeRangeMapperFactory(FRSMappers module) {
    this.module = module;
  }

  @Override
  public ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange> get() {
    return provideAgeRangeMapper(module);
  }

  public static FRSMappers_ProvideAgeRangeMapperFactory create(
      FRSMappers module) {
    return new FRSMappers_ProvideAgeRangeMapperFactory(module);
  }

  /**
   * Each call asks the module again. A null result is rejected with a NullPointerException, so
   * consumers such as the age-gender mapper never receive null from this path.
   */
  public static ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange> provideAgeRangeMapper(
      FRSMappers module) {
    return Preconditions.checkNotNull(
        module.provideAgeRangeMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
