/*
 * A disposable captured face with eye and landmark points, a bounding box and a raw sample handle.
 */
package unnamed

interface CapturedFace : Disposable {
   val leftEye_jni: LandmarkPoint

   val rightEye_jni: LandmarkPoint

   val landmarks_jni: Collection<LandmarkPoint>

   val rectangle_jni: BoundingBox

   val rawSample_ptr: Long
}
