/*
 * Presents a face sample held in native memory as a CapturedFace. The eye, landmark and box
 * getters are external reads. Point and Rectangle are immutable holders for the coordinates that
 * the landmark and box getters return. dispose can be called any number of times, but it runs
 * destructor_jni at most once.
 */
package com.lantavio.face_recognition.sdk

import unnamed.BoundingBox
import unnamed.CapturedFace
import unnamed.LandmarkPoint

/**
 * One face found by a Capturer. The native sample is read through the getters below; a zero
 * pointer means disposed.
 */
class RawSample(override var rawSample_ptr: Long) : CapturedFace {

    override val leftEye_jni: LandmarkPoint external get

    override val rightEye_jni: LandmarkPoint external get

    override val landmarks_jni: Collection<LandmarkPoint> external get

    override val rectangle_jni: BoundingBox external get

    override fun isDisposed(): Boolean = rawSample_ptr == 0L

    override fun dispose() {
        if (!isDisposed()) {
            try {
                destructor_jni()
            } finally {
                // Zeroed in finally, so a throwing destructor still leaves the sample disposed and
                // a repeated dispose skips destructor_jni.
                rawSample_ptr = 0L
            }
        }
    }

    external fun destructor_jni()

    class Point(private val x: Float, private val y: Float) : LandmarkPoint {
        override fun getX(): Float = x

        override fun getY(): Float = y
    }

    class Rectangle(
        private val x: Int,
        private val y: Int,
        private val width: Int,
        private val height: Int
    ) : BoundingBox {
        override fun getX(): Int = x

        override fun getY(): Int = y

        override fun getWidth(): Int = width

        override fun getHeight(): Int = height
    }
}
