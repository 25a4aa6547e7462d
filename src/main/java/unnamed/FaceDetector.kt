package unnamed

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.Image

/**
 * A detector holds resources released through Disposable; detect returns one Face per face found
 * in the image.
 */
interface FaceDetector : Disposable {

    /**
     * Detects the faces in the given image.
     * @param image Image which used for creating face objects.
     */
    fun detect(image: Image): List<Face>

    interface NameProvider {

        /**
         * Returns the face detector name.
         */
        fun getName(): String
    }
}
