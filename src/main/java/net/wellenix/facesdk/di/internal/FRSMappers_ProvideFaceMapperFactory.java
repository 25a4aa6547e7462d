/*
 * Factory for the mapper from CapturedFace to the SDK's Face type, assembled by
 * FRSMappers.provideFaceMapper from a landmark-point mapper and a bounding-box mapper. Both child
 * mappers are supplied as providers and resolved only when get() runs, point mapper first, then
 * rectangle mapper. The factory keeps no result, so each get() hands the module newly fetched
 * children and returns whatever mapper it builds.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.BoundingBox;
import unnamed.CapturedFace;
import unnamed.LandmarkPoint;
import unnamed.ListMapper;

public final class FRSMappers_ProvideFaceMapperFactory
    implements Factory<ListMapper<CapturedFace, net.wellenix.facesdk.core.Face>> {
  public final FRSMappers module;

  public final Provider<ListMapper<LandmarkPoint, net.wellenix.facesdk.core.Point>>
      pointMapperProvider;

  public final Provider<ListMapper<BoundingBox, net.wellenix.facesdk.core.Rect>>
      rectangleMapperProvider;

  public FRSMappers_ProvideFaceMapperFactory(
      FRSMappers module,
      Provider<ListMapper<LandmarkPoint, net.wellenix.facesdk.core.Point>> pointMapperProvider,
      Provider<ListMapper<BoundingBox, net.wellenix.facesdk.core.Rect>> rectangleMapperProvider) {
    this.module = module;
    this.pointMapperProvider = pointMapperProvider;
    this.rectangleMapperProvider = rectangleMapperProvider;
  }

  @Override
  public ListMapper<CapturedFace, net.wellenix.facesdk.core.Face> get() {
    // The two children are fetched on each call; whether they are shared across faces depends on
    // whether the injected providers are cached.
    return provideFaceMapper(module, pointMapperProvider.get(), rectangleMapperProvider.get());
  }

  public static FRSMappers_ProvideFaceMapperFactory create(
      FRSMappers module,
      Provider<ListMapper<LandmarkPoint, net.wellenix.facesdk.core.Point>> pointMapperProvider,
      Provider<ListMapper<BoundingBox, net.wellenix.facesdk.core.Rect>> rectangleMapperProvider) {
    return new FRSMappers_ProvideFaceMapperFactory(
        module, pointMapperProvider, rectangleMapperProvider);
  }

  /**
   * Static entry point that applies the same null check for callers holding the mappers directly;
   * a null from the module raises a NullPointerException instead of reaching detection code.
   */
  public static ListMapper<CapturedFace, net.wellenix.facesdk.core.Face> provideFaceMapper(
      FRSMappers module,
      ListMapper<LandmarkPoint, net.wellenix.facesdk.core.Point> pointMapper,
      ListMapper<BoundingBox, net.wellenix.facesdk.core.Rect> rectangleMapper) {
    return Preconditions.checkNotNull(
        module.provideFaceMapper(pointMapper, rectangleMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
