/*
 * Exposes the ListMapper<BoundingBox, Rect> from FRSMappers as a Dagger Factory, with get() and
 * the static provideRectangleMapper sharing one null-checked call into the module.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.wellenix.facesdk.core.Rect;

import unnamed.BoundingBox;
import unnamed.ListMapper;

public final class FRSMappers_ProvideRectangleMapperFactory implements Factory<ListMapper<BoundingBox, Rect>> {
  public final FRSMappers module;

  public FRSMappers_ProvideRectangleMapperFactory(FRSMappers module) {
    this.module = module;
  }

  @Override
  public ListMapper<BoundingBox, Rect> get() {
    return provideRectangleMapper(module);
  }

  /**
   * create and the constructor do the same thing: both only capture the module, and no mapper is
   * built until get() runs.
   */
  public static FRSMappers_ProvideRectangleMapperFactory create(FRSMappers module) {
    return new FRSMappers_ProvideRectangleMapperFactory(module);
  }

  public static ListMapper<BoundingBox, Rect> provideRectangleMapper(FRSMappers instance) {
    return Preconditions.checkNotNull(instance.provideRectangleMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
