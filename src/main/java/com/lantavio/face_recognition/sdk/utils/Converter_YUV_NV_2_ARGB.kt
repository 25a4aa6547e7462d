/*
 * JNI converter entry; calls throw UnsatisfiedLinkError until its native library loads.
 */
package com.lantavio.face_recognition.sdk.utils

object Converter_YUV_NV_2_ARGB {
    @JvmStatic
    external fun convert_yuv_nv_2_argb_jni(
        nv12: Boolean,
        data: ByteArray,
        width: Int,
        height: Int
    ): IntArray
}
