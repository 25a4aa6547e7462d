package net.wellenix.facesdk.core

/**
 * Facial structure with some features.
 */
interface Face {
    //region Features

    /**
     * Represents region with face in image.
     *
     * May be used to crop face from image.
     */
    val rectangle: Rect

    /**
     * Represents estimated position of left eye.
     */
    val leftEye: Point

    /**
     * Represents estimated position of right eye.
     */
    val rightEye: Point

    /**
     * Represents all facial landmarks (points of face features).
     */
    val landmarks: Collection<Point>

    //endregion
}
