/*
 * Wraps a native face quality estimator that scores a Face as a single Float. Dispose runs the
 * native destructor only while the pointer is nonzero, and it zeroes the pointer even if the
 * destructor throws.
 */
package com.lantavio.face_recognition.sdk

import net.wellenix.facesdk.core.Face
import unnamed.QualityEstimator

class FaceQualityEstimator(var faceQualityEstimator_ptr: Long) :
    QualityEstimator {

    override external fun estimateQuality_jni(face: Face): Float

    override fun isDisposed(): Boolean = faceQualityEstimator_ptr == 0L

    override fun dispose() {
        if (!isDisposed()) {
            try {
                destructor_jni()
            } finally {
                faceQualityEstimator_ptr = 0L
            }
        }
    }

    external fun destructor_jni()
}
