/*
 * Hands out the ListMapper<MatchRates, ErrorRates> that FRSMappers builds, as a Dagger Factory.
 * get() passes the held module to the static provideMatchResultMapper, which calls the module and
 * stops a null result. Nothing is cached, so each get() asks the module again.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import unnamed.ErrorRates;
import unnamed.ListMapper;
import unnamed.MatchRates;

public final class FRSMappers_ProvideMatchResultMapperFactory implements Factory<ListMapper<MatchRates, ErrorRates>> {
  public final FRSMappers module;

  public FRSMappers_ProvideMatchResultMapperFactory(FRSMappers module) {
    this.module = module;
  }

  @Override
  public ListMapper<MatchRates, ErrorRates> get() {
    return provideMatchResultMapper(module);
  }

  public static FRSMappers_ProvideMatchResultMapperFactory create(FRSMappers module) {
    return new FRSMappers_ProvideMatchResultMapperFactory(module);
  }

  public static ListMapper<MatchRates, ErrorRates> provideMatchResultMapper(FRSMappers instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideMatchResultMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
