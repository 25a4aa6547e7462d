/*
 * Holds a native capturer pointer and detects faces in one of two ways: from a byte buffer with
 * its size, or from raw pixel data described by width, height, a format id and an optional crop
 * rectangle.
 */
package com.lantavio.face_recognition.sdk

import unnamed.CaptureSession
import unnamed.CapturedFace

class Capturer(var capturer_ptr: Long) : CaptureSession {

    external fun setParameter_jni(
        parameter: String,
        value: Double
    ): Int

    external fun capture_jni(
        data: ByteArray,
        size: Int
    ): Collection<CapturedFace>

    override external fun capture_jni(
        width: Int,
        height: Int,
        formatId: Int,
        data: ByteArray,
        withCrop: Boolean,
        cropOffsetX: Int,
        cropOffsetY: Int,
        cropWidth: Int,
        cropHeight: Int
    ): Collection<CapturedFace>

    override fun isDisposed(): Boolean = capturer_ptr == 0L

    override fun dispose() {
        if (!isDisposed()) {
            try {
                destructor_jni()
            } finally {
                // Zeroed even if the destructor throws, so later dispose calls skip native
                // cleanup.
                capturer_ptr = 0L
            }
        }
    }

    external fun destructor_jni()
}
