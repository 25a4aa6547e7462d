/*
 * Opens the device's last-listed camera and streams NV21 preview frames into one reused buffer.
 * Each frame goes to frameReceiver with its width and height. Frames only arrive after open, and
 * close releases the camera and texture. A failed open calls close itself.
 */
package net.wellenix.facesdk.example

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.Log
import kotlin.reflect.jvm.jvmName

class CameraWorker(
    private val frameReceiver: (ByteArray, Int, Int) -> Unit
) : Camera.PreviewCallback {

    private companion object {
        private const val TEXTURE_ID = 66
        private val TAG = CameraWorker::class.jvmName
    }

    private lateinit var buffer: ByteArray
    private lateinit var surface: SurfaceTexture
    private lateinit var camera: Camera

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val previewSize: Camera.Size = camera.parameters.previewSize
        frameReceiver(data, previewSize.width, previewSize.height)
        // Only one buffer is queued, so returning it here lets the next frame arrive, and frames
        // that come while the receiver runs are dropped.
        camera.addCallbackBuffer(buffer)
    }

    fun open(width: Int = 640, height: Int = 480) {
        try {

            val lastCameraId = Camera.getNumberOfCameras() - 1
            // With no camera present nothing is initialized, so a later close does nothing.
            if (lastCameraId < 0) return

            camera = Camera.open(lastCameraId)
            val parameters = camera.parameters
            parameters.setPreviewSize(width, height)
            parameters.previewFormat = ImageFormat.NV21
            val fps = parameters.supportedPreviewFpsRange.last()
            parameters.setPreviewFpsRange(fps[0], fps[1])
            camera.parameters = parameters
            // The size comes from the applied parameters, so NV21 at 640x480 is 12 bits per pixel
            // and 12 * 307200 / 8 = 460800 bytes.
            buffer = camera.parameters.let {
                ByteArray(
                    ImageFormat.getBitsPerPixel(it.previewFormat) * (it.previewSize.width * it.previewSize.height) / 8
                )
            }
            surface = SurfaceTexture(TEXTURE_ID)
            camera.addCallbackBuffer(buffer)
            camera.setPreviewCallbackWithBuffer(this)
            camera.setDisplayOrientation(0)
            // Preview needs a target, even though frames are consumed through the callback.
            camera.setPreviewTexture(surface)
            camera.startPreview()
        } catch (e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
            close()
        }

    }

    fun close() {
        if (this::camera.isInitialized) {
            try {
                camera.setPreviewCallback(null)
                camera.stopPreview()
                camera.release()
                // The preview texture goes with the camera; open makes a new one.
                if (this::surface.isInitialized) surface.release()
            } catch (e: Exception) {
                Log.e(TAG, Log.getStackTraceString(e))
            }
        }
    }

}
