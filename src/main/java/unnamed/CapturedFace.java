package unnamed;

import java.util.Collection;

/**
 * The point and box getters return the types that PointConverter and RectConverter map.
 */
public interface CapturedFace extends Disposable {
   LandmarkPoint getLeftEye_jni();

   LandmarkPoint getRightEye_jni();

   Collection<LandmarkPoint> getLandmarks_jni();

   BoundingBox getRectangle_jni();

   long getRawSample_ptr();
}
