/*
 * Factory for the mapper from GenderCode to FaceAnalytics.EGender, which delegates to
 * FRSMappers.provideGenderMapper on its stored module and takes no other dependencies.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.wellenix.facesdk.core.FaceAnalytics;

import unnamed.GenderCode;
import unnamed.ListMapper;

public final class FRSMappers_ProvideGenderMapperFactory
    implements Factory<ListMapper<GenderCode, FaceAnalytics.EGender>> {
  public final FRSMappers module;

  public FRSMappers_ProvideGenderMapperFactory(FRSMappers module) {
    this.module = module;
  }

  @Override
  public ListMapper<GenderCode, FaceAnalytics.EGender> get() {
    return provideGenderMapper(module);
  }

  public static FRSMappers_ProvideGenderMapperFactory create(FRSMappers module) {
    return new FRSMappers_ProvideGenderMapperFactory(module);
  }

  /**
   * No caching: each call invokes the module, and a null result raises a NullPointerException with
   * the fixed message instead of being returned.
   */
  public static ListMapper<GenderCode, FaceAnalytics.EGender> provideGenderMapper(
      FRSMappers module) {
    return Preconditions.checkNotNull(
        module.provideGenderMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
