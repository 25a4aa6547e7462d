package unnamed

interface FaceEngine : Disposable {

    fun getRecognizer(): FaceRecognizer

    /**
     * Converts the given image bytes into an int array.
     */
    fun convertImage(flag: Boolean, data: ByteArray, width: Int, height: Int): IntArray

    fun getAnalyzer(): FaceAnalyzer

    fun getDetector(): FaceDetector

    override fun dispose()

    /**
     * Builds an object of type T from EngineParams; the caller chooses T.
     */
    interface Factory<T> {

        fun create(params: EngineParams): T
    }
}
