package unnamed

/**
 * Disposable. FaceServiceWrapper disposes the components created from the engine before disposing
 * the engine itself.
 */
internal interface NativeFaceEngine : Disposable {

    /**
     * These factories return null when the native component cannot be created, and callers turn
     * that null into an error.
     */
    fun createAgeGenderEstimator_jni(path: String): NativeAgeGenderEstimator?

    fun createCapturer_jni(path: String): NativeCapturer?

    fun createEmotionsEstimator_jni(path: String): NativeEmotionsEstimator?

    fun createFaceQualityEstimator_jni(path: String): NativeFaceQualityEstimator?

    fun createRecognizer_jni(
        path: String,
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        tertiaryFlag: Boolean
    ): NativeFaceRecognizer?

    fun yuv2Argb_jni(nv12: Boolean, data: ByteArray, w: Int, h: Int): IntArray

    interface EngineBuilder {
        fun build(): NativeFaceEngine
    }

    interface EngineConfig {
        val dataPath: String

        val configPath: String

        val license: String
    }

    companion object

}
