/*
 * Wraps a native face engine, delegating its calls and building the detector, recognizer and
 * analyzer lazily from converters on first access. Each built component is recorded in a shared
 * set, so disposal releases those components before the engine itself. The wrapper counts as
 * disposed only when the engine and every recorded component report disposed.
 */
package unnamed

import unnamed.FaceEngine.Converter
import unnamed.FaceRecognizer.LibraryLoader.runOrThrow

internal class FaceServiceWrapper(
    private val service: NativeFaceEngine,
    capturer: Converter<FaceDetector>,
    recognizer: Converter<FaceRecognizer>,
    faceEstimator: Converter<FaceAnalyzer>,
) : FaceEngine, NativeFaceEngine by service {
    override val detector: FaceDetector by lazyComponent(capturer)
    override val recognizer: FaceRecognizer by lazyComponent(recognizer)
    override val analyzer: FaceAnalyzer by lazyComponent(faceEstimator)
    override fun convertImage(nv12: Boolean, data: ByteArray, width: Int, height: Int): IntArray {
        return runOrThrow { service.yuv2Argb_jni(nv12, data, width, height) }
    }

    /**
     * This is initialized after the lazy delegates above, which works because the lazy lambdas
     * read it only when a component is first accessed.
     */
    private val createdComponents = mutableSetOf<Disposable>()

    fun <T : Disposable> lazyComponent(converter: Converter<T>): Lazy<T> {
        // A component is tracked only once it is built, so components that are never accessed are
        // not created or disposed here.
        return lazy { converter.convert(service).also { createdComponents += it } }
    }

    override fun isDisposed(): Boolean {
        return runOrThrow { service.isDisposed() } && createdComponents.all { it.isDisposed() }
    }

    override fun dispose() {
        if (isDisposed()) {
            return
        }
        try {
            createdComponents.forEach { it.dispose() }
        } finally {
            // Because this runs in finally, the engine is disposed even if a component's dispose
            // throws.
            runOrThrow { service.dispose() }
        }
    }
}
