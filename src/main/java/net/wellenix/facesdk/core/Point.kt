package net.wellenix.facesdk.core

/**
 * Point on the image, in pixels.
 */
class Point(
    val x: Float,
    val y: Float,
)
