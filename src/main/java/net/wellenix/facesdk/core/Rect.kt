package net.wellenix.facesdk.core

/**
 * Rectangle on the image, in pixels: its top-left corner and its size.
 */
class Rect(
    val height: Int,
    val width: Int,
    val x: Int,
    val y: Int,
)
