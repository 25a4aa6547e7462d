package unnamed

interface FaceEngine : Disposable {

    val recognizer: FaceRecognizer

    /**
     * Converts the given image bytes into an int array.
     */
    fun convertImage(nv12: Boolean, data: ByteArray, width: Int, height: Int): IntArray

    val analyzer: FaceAnalyzer

    val detector: FaceDetector

    override fun dispose()

    /**
     * Builds an object of type T from the native engine; the caller chooses T.
     */
    interface Converter<T> {

        fun convert(engine: NativeFaceEngine): T
    }
}
