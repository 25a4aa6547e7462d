package net.wellenix.facesdk.core

/**
 * Represents an image with abstract pixel data.
 */
class Image(
    /**
     * Width of image.
     */
    val width: Int,

    /**
     * Height of image.
     */
    val height: Int,

    /**
     * Format of the pixel data.
     */
    val format: EFormat,

    /**
     * Raw data of the image.
     */
    val data: ByteArray,
) {

    /**
     * Data format for the image.
     */
    enum class EFormat (
        val id: Int,
    ) {
        /**
         * Grayscale image.
         */
        GRAY(0),

        /**
         * RGB image.
         */
        RGB(1),

        /**
         * BGR image.
         */
        BGR(2),

        /**
         * YUV with NV21 order.
         */
        YUV_NV21(3),

        /**
         * YUV with NV12 order.
         */
        YUV_NV12(4)
    }
}
