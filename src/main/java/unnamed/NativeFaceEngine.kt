/*
 * Declares the native-backed engine contract. Its factory calls for estimators, capture sessions
 * and recognizers may each return null, and it also declares image conversion, a builder and
 * license path data.
 */
package unnamed

interface NativeFaceEngine : Disposable {

    fun createAgeGenderEstimator_jni(path: String): AgeGenderEstimator?

    fun createCapturer_jni(path: String): CaptureSession?

    fun createEmotionsEstimator_jni(path: String): EmotionEstimator?

    fun createFaceQualityEstimator_jni(path: String): QualityEstimator?

    fun createRecognizer_jni(
        path: String,
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        tertiaryFlag: Boolean
    ): NativeRecognizer?

    fun yuv2Argb_jni(nv12: Boolean, data: ByteArray, w: Int, h: Int): IntArray

    interface EngineBuilder {
        fun build(): NativeFaceEngine
    }

    interface LicenseInfo {
        val dataPath: String

        val modelPath: String

        val license: String
    }

    /**
     * An empty companion allows extension functions to be declared on NativeFaceEngine.Companion.
     */
    companion object

}
