/*
 * Serves as the entry point to the native engine. Builder passes the license info's data path,
 * model path and license to native code to get a service pointer, and the service then creates
 * capturers, estimators and recognizers from configuration names. Capturer creation goes through a
 * short-lived native Config built from a path, which is disposed once the capturer call returns or
 * throws. YUV to ARGB conversion is handed to a separate converter. Disposing the service zeroes
 * its pointer, after which isDisposed reports true.
 */
package com.lantavio.face_recognition.sdk

import com.lantavio.face_recognition.sdk.utils.Converter_YUV_NV_2_ARGB
import unnamed.AgeGenderEstimator
import unnamed.CaptureSession
import unnamed.EmotionEstimator
import unnamed.NativeRecognizer
import unnamed.NativeFaceEngine
import unnamed.QualityEstimator
import unnamed.ResourceHandle

class FacerecService(var facerecService_ptr: Long) : NativeFaceEngine {

    class Builder(val config: NativeFaceEngine.LicenseInfo) : NativeFaceEngine.EngineBuilder {
        override fun build(): NativeFaceEngine {
            return FacerecService(createService_jni(config.dataPath, config.modelPath, config.license))
        }
    }

    /**
     * Inner class, so each Config keeps a reference to its enclosing service; a zero config_ptr
     * marks it as disposed.
     */
    inner class Config(var config_ptr: Long) : ResourceHandle {

        external fun destructor_config_jni()

        external fun overrideParameter_jni(
            parameter: String,
            value: Double
        )

        override fun isDisposed(): Boolean = config_ptr == 0L

        override fun dispose() {
            if (!isDisposed()) {
                try {
                    destructor_config_jni()
                } finally {
                    config_ptr = 0L
                }
            }
        }
    }

    external fun config_jni(path: String): Long

    override fun createCapturer_jni(path: String): CaptureSession {
        // Declared outside the try so finally can see it. It stays null if config_jni throws, and
        // then there is nothing to dispose.
        var config: ResourceHandle? = null
        return try {
            config = Config(config_jni(path))
            createCapturer_jni(config)
        } finally {
            // The native config is only needed while the capturer is being created
            if (config != null) {
                config.dispose()
            }
        }
    }

    external fun createCapturer_jni(config: ResourceHandle?): CaptureSession

    override external fun createEmotionsEstimator_jni(configName: String): EmotionEstimator?

    override external fun createFaceQualityEstimator_jni(configName: String): QualityEstimator?

    override external fun createAgeGenderEstimator_jni(configName: String): AgeGenderEstimator?

    override external fun createRecognizer_jni(
        configName: String,
        flag1: Boolean,
        flag2: Boolean,
        flag3: Boolean
    ): NativeRecognizer

    /**
     * Returns the converter's result directly, with nv12 and the dimensions forwarded unchanged.
     */
    override fun yuv2Argb_jni(
        nv12: Boolean,
        data: ByteArray,
        w: Int,
        h: Int
    ): IntArray = Converter_YUV_NV_2_ARGB.convert_yuv_nv_2_argb_jni(nv12, data, w, h)

    override fun isDisposed(): Boolean = facerecService_ptr == 0L

    override fun dispose() {
        if (!isDisposed()) {
            try {
                destructor_jni()
            } finally {
                facerecService_ptr = 0L
            }
        }
    }

    external fun destructor_jni()

    companion object {
        @JvmStatic
        external fun createService_jni(
            libPath: String,
            confPath: String,
            licensePath: String
        ): Long
    }
}
