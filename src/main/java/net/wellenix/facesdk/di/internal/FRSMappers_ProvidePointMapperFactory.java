/*
 * Serves the ListMapper<LandmarkPoint, Point> from FRSMappers through a Dagger Factory. get()
 * passes the stored module to the static providePointMapper, which invokes it and fails on null.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.wellenix.facesdk.core.Point;

import unnamed.LandmarkPoint;
import unnamed.ListMapper;

public final class FRSMappers_ProvidePointMapperFactory implements Factory<ListMapper<LandmarkPoint, Point>> {
  public final FRSMappers module;

  public FRSMappers_ProvidePointMapperFactory(FRSMappers module) {
    this.module = module;
  }

  @Override
  public ListMapper<LandmarkPoint, Point> get() {
    return providePointMapper(module);
  }

  public static FRSMappers_ProvidePointMapperFactory create(FRSMappers module) {
    return new FRSMappers_ProvidePointMapperFactory(module);
  }

  public static ListMapper<LandmarkPoint, Point> providePointMapper(FRSMappers instance) {
    // A null from the module becomes a NullPointerException here, so get() either returns a mapper
    // or throws, and no instance is kept between calls.
    return Preconditions.checkNotNull(instance.providePointMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
