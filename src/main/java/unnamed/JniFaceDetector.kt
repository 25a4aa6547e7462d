/*
 * Finds faces in an Image by passing its width, height, format id and pixel data to the capturer's
 * JNI capture call, then maps each CapturedFace to a Face. Capture methods are delegated to the
 * wrapped CaptureSession, and disposal state comes from it alone. DetectorFactory asks a
 * NativeFaceEngine for a capturer by the configured name.
 */
package unnamed

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.Image
import unnamed.FaceRecognizer.LibraryLoader.runOrThrow

class JniFaceDetector(
    private val capturer: CaptureSession,
    private val faceMapper: ListMapper<CapturedFace, Face>
) : DisposableBase(), FaceDetector, CaptureSession by capturer {
    /**
     * The boolean false and the four -1 values are passed unchanged on every call.
     */
    override fun detect(image: Image): List<Face> = runOrThrow {
        faceMapper.mapAll(
            capture_jni(
                image.width,
                image.height,
                image.format.id,
                image.data,
                false,
                -1, -1, -1, -1
            )
        )
    }

    override fun dispose() = runOrThrow {
        capturer.dispose()
    }

    override fun isDisposed(): Boolean = runOrThrow {
        capturer.isDisposed()
    }

    class DetectorFactory(
        private val config: FaceDetector.NameProvider,
        private val faceMapper: ListMapper<CapturedFace, Face>
    ) : FaceEngine.Converter<FaceDetector> {
        /**
         * A null capturer from the engine becomes an IllegalStateException.
         */
        override fun convert(engine: NativeFaceEngine) = runOrThrow {
            JniFaceDetector(
                engine.createCapturer_jni(config.getName()) ?: throw IllegalStateException("Unable to create capturer"),
                faceMapper
            )
        }
    }
}
