package unnamed

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.Point
import net.wellenix.facesdk.core.Rect
import unnamed.FaceRecognizer.LibraryLoader

/** A [Face] instance backed by a native face. (JNI)
 *
 * @param face the native face whose data is mapped on first access
 * @param pointMapper a mapper to the landmarks and eyes of [face]
 * @param rectangleMapper a mapper to the rectangle of the [face]
 */
internal class MappedFace(
    private val face: CapturedFace,
    pointMapper: ListMapper<LandmarkPoint, Point>,
    rectangleMapper: ListMapper<BoundingBox, Rect>
) : DisposableBase( ), Face, CapturedFace by face {
    /**
     * Copied at construction and set to 0 on dispose, which is the only state isDisposed checks.
     */
    override var rawSample_ptr: Long = face.rawSample_ptr
        private set

    override fun isDisposed(): Boolean = rawSample_ptr == 0L

    /**
     * Each property reads and maps its native value once. Later reads return the cached result,
     * even after dispose.
     */
    override val landmarks: Collection<Point> by lazyMap({ face.landmarks_jni }, pointMapper::mapAll)
    override val rectangle: Rect by lazyMap({ face.rectangle_jni }, rectangleMapper)
    override val leftEye: Point by lazyMap({ face.leftEye_jni }, pointMapper)
    override val rightEye: Point by lazyMap({ face.rightEye_jni }, pointMapper)

    fun <T, D> lazyMap(source: () -> T, mapper: (T) -> D): Lazy<D> {
        // Reads and maps the native value on first access, guarded by the library.
        return lazy { LibraryLoader.runOrThrow { mapper(source()) } }
    }

    override fun dispose() {
        if (isDisposed()) return

        // The finally clears the pointer even if the native dispose throws, so a second dispose
        // returns early instead of retrying.
        LibraryLoader.runOrThrow {
            try {
                face.dispose()
            } finally {
                rawSample_ptr = 0L
            }
        }
    }
}
