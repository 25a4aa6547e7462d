/*
 * Drives RootScreen under Robolectric with shadow cameras, permissions and dialogs.
 * PlatformDialogs sends showDialog(id, args) to the real Activity method. Most tests inject a
 * service from BehindTheGate and start the workers reflectively. They then push NV21 frames
 * through the shadow camera's preview callback and poll the main looper with waitFor until the
 * views change. destroy and uncaught check that teardown closes every worker channel without
 * crashing a thread. The last test wraps the service to show that disposal waits for a frame
 * already being processed.
 */
package net.wellenix.facesdk.example

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.os.Bundle
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.ImageFormat
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.FacialRecognitionService
import net.wellenix.facesdk.core.FacialRecognitionServiceException
import net.wellenix.facesdk.core.Image
import net.wellenix.facesdk.core.InvalidLicenseKeyException
import net.wellenix.facesdk.di.internal.BehindTheGate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.shadows.ShadowCamera

/** Robolectric's showDialog(id, args) asks onCreateDialog(id) alone; the platform's, kept
 *  here, asks onCreateDialog(id, args) as RootScreen expects. */
@Implements(Activity::class)
class PlatformDialogs : ShadowActivity() {
    @ForType(Activity::class)
    interface Platform {
        @Direct
        fun showDialog(id: Int, args: Bundle?): Boolean
    }

    @Implementation
    override fun showDialog(id: Int, args: Bundle?) = reflector(Platform::class.java, realActivity).showDialog(id, args)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlatformDialogs::class])
class RootScreenTest {

    /**
     * Runs before each test, so every test starts with exactly cameras 0 and 1.
     */
    @Before
    fun twoCameras() {
        // What a real device reports: its cameras, and the preview fps ranges of the last one.
        ShadowCamera.clearCameraInfo()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo())
        Camera.open(1).apply {
            parameters.set("preview-fps-range-values", "(15000,15000),(10000,30000)")
            // Released so that the screen can open the same camera itself.
            release()
        }
    }

    /**
     * Checks that the screen asked for exactly CAMERA and WRITE_EXTERNAL_STORAGE. Only on
     * PERMISSION_GRANTED does the shadow application grant them, and the callback then gets the
     * same result for every permission.
     */
    private fun answer(screen: RootScreen, result: Int) {
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(setOf(CAMERA, WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toSet())
        if (result == PERMISSION_GRANTED) {
            shadowOf(screen.application).grantPermissions(*request.requestedPermissions)
        }
        screen.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
    }

    /** The screen with its service on the engine stand-in and its workers started, as the
     *  permission callback would after the gate. */
    private fun behindTheGate(service: FacialRecognitionService = BehindTheGate.service()): ActivityController<RootScreen> {
        // Only create() runs here, so the service is set and the workers are started before
        // start() and resume().
        val controller = Robolectric.buildActivity(RootScreen::class.java).create()
        controller.get().service = service
        // launchWorkers is private, so it is reached reflectively.
        RootScreen::class.java.getDeclaredMethod("launchWorkers").apply { isAccessible = true }
            .invoke(controller.get())
        return controller.start().resume()
    }

    /**
     * Up to 500 rounds about 10 ms apart, so roughly five seconds. Each round first runs the work
     * posted to the main looper, then reads value. A non-null value ends the wait.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    /**
     * The cast to T is unchecked, so a wrong type fails only where the result is used.
     */
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    /** Pauses, stops and destroys the screen, runs [meanwhile], then waits for its channels to close. */
    private fun destroy(controller: ActivityController<RootScreen>, meanwhile: () -> Unit = {}) {
        controller.pause().stop().destroy()
        meanwhile()
        // Read after destroy; polling ends once every channel refuses sends. takeIf turns false
        // into null, so the wait continues.
        val channels = field<List<Channel<*>>>(controller.get(), "channels")
        waitFor("channels closed") { channels.all { it.isClosedForSend }.takeIf { it } }
    }

    /** What reaches the threads' uncaught-exception handlers while [block] runs. */
    private fun uncaught(block: () -> Unit): List<Throwable> {
        // Synchronized, because the handler runs on whichever thread failed.
        val caught = Collections.synchronizedList(mutableListOf<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> caught.add(e) }
        try {
            block()
        } finally {
            // Restored in finally, so later tests keep the original handler even if block throws.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        return caught
    }

    private fun openedCamera(screen: RootScreen): Camera = waitFor("open camera") {
        // Reading the lazy delegate's value creates the worker if needed. Any failure to read its
        // camera counts as not yet open, and only a previewing camera ends the wait.
        field<Lazy<CameraWorker>>(screen, "cameraWorker\$delegate").value
            .let { worker -> runCatching { field<Camera>(worker, "camera") }.getOrNull() }
            ?.takeIf { shadowOf(it).isPreviewing }
    }

    /** A 640x480 NV21 frame, dark, with a bright textured block at (200, 120), 160x200. */
    private fun frame(withFace: Boolean) = ByteArray(640 * 480 * 3 / 2) { i ->
        val x = i % 640
        // The first 640*480 bytes are the Y plane; the interleaved chroma follows, for 460800
        // bytes in all.
        val y = i / 640
        when {
            // Chroma 128 means no colour, so the whole frame is gray.
            i >= 640 * 480 -> 128
            // Luma in the block runs from 150 to 249. For example, pixel (200, 120) gives 150 +
            // (1400 + 1560) % 100 = 210.
            withFace && x in 200 until 360 && y in 120 until 320 -> 150 + (x * 7 + y * 13) % 100
            else -> 20
        }.toByte()
    }

    /**
     * Feeds the frame again on every poll, so passing does not depend on which delivered frame the
     * screen processes.
     */
    private fun show(screen: RootScreen, camera: Camera, frame: ByteArray, shown: () -> Boolean) =
        waitFor("frame shown") { shadowOf(camera).invokePreviewCallback(frame); if (shown()) true else null }

    @Test
    fun refusedPermissionsFinishTheScreen() {
        // The whole lifecycle runs inside uncaught, so worker failures during teardown are caught
        // too.
        val crashes = uncaught {
            val controller = Robolectric.buildActivity(RootScreen::class.java).setup()
            answer(controller.get(), PERMISSION_DENIED)
            assertTrue(controller.get().isFinishing)
            destroy(controller)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun grantedPermissionsReachTheGate() {
        val screen = Robolectric.buildActivity(RootScreen::class.java).setup().get()
        // Granting leads straight to service creation, which throws out of the callback.
        assertThrows(FacialRecognitionServiceException::class.java) { answer(screen, PERMISSION_GRANTED) }
        assertFalse(screen.isFinishing)
        assertNull(screen.findViewById<ImageView>(R.id.imageView).drawable)
        assertEquals("", screen.findViewById<TextView>(R.id.textView).text.toString())
    }

    @Test
    fun cameraFramesShowTheFaceWithItsBoxAndPoints() {
        val screen = behindTheGate().get()
        val camera = openedCamera(screen)
        // Camera 1 is the last one added in twoCameras.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        camera.parameters.let {
            assertEquals(640, it.previewSize.width)
            assertEquals(480, it.previewSize.height)
            assertEquals(ImageFormat.NV21, it.previewFormat)
        }
        val imageView = screen.findViewById<ImageView>(R.id.imageView)
        show(screen, camera, frame(withFace = true)) { imageView.drawable != null }
        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
        val green = screen.getColor(R.color.faceStrokeColor)
        val red = screen.getColor(R.color.pointColor)
        // Pixel (200, 220) lies on the box's left edge and (280, 319) on its bottom edge. The red
        // pixels are landmark points. Corner (10, 10) keeps the background luma 20, which is 0x14,
        // drawn as gray.
        assertEquals(green, bitmap.getPixel(200, 220))
        assertEquals(green, bitmap.getPixel(280, 319))
        assertEquals(red, bitmap.getPixel(248, 200))
        assertEquals(red, bitmap.getPixel(312, 200))
        assertEquals(0xFF141414.toInt(), bitmap.getPixel(10, 10))
    }

    @Test
    fun analyticsOfTheFirstFaceAreShownAndClearedWithoutAFace() {
        val screen = behindTheGate().get()
        val camera = openedCamera(screen)
        val text = screen.findViewById<TextView>(R.id.textView)
        val chart = screen.findViewById<ChartView>(R.id.chartView)
        // The expected values come from the same service and frame, analysed directly.
        val analytics = runBlocking {
            screen.service.findFaces(Image(640, 480, Image.EFormat.YUV_NV21, frame(true)))
                .first().let { screen.service.analyzeFace(it) }
        }
        val expected = screen.getString(R.string.face_analytics_format).format(
            Math.round(analytics.age.value), analytics.age.range, analytics.gender, analytics.quality)
        show(screen, camera, frame(withFace = true)) { text.text.toString() == expected }
        // The chart holds the analytics' emotions in reverse order, and the next check requires
        // that order to fall by confidence.
        assertEquals(analytics.emotions.reversed().map { it.emotion }, chart.emotions.map { it.emotion })
        assertEquals(chart.emotions.sortedByDescending { it.confidence }, chart.emotions)

        // A frame without a face replaces the text with Unavailable and clears the chart.
        show(screen, camera, frame(withFace = false)) { text.text.toString() == "Unavailable" }
        assertTrue(chart.emotions.isEmpty())
    }

    @Test
    fun anInvalidLicenceShowsTheTrialDialogThatFinishesTheScreen() {
        val screen = behindTheGate().get()
        // RootScreen serves as the coroutine scope; a licence failure thrown in it must bring up
        // the trial dialog.
        screen.launch { throw InvalidLicenseKeyException() }
        val dialog = waitFor("dialog") { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() }
        val shadow = shadowOf(dialog)
        assertEquals("The trial period has expired.", shadow.title)
        assertEquals(screen.getString(R.string.message), shadow.message)
        // It cannot be cancelled, so the positive button closes it. Clicking it finishes the
        // screen once the looper runs.
        assertFalse(shadow.isCancelable)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun pauseClosesTheCameraResumeOpensItAndDestroyDisposesTheService() {
        val controller = behindTheGate()
        val screen = controller.get()
        val first = openedCamera(screen)
        controller.pause()
        // Release happens on a worker, so it is polled.
        waitFor("camera closed") { shadowOf(first).isReleased.takeIf { it } }
        controller.resume()
        // The identity check proves that resume opened a new Camera and did not reuse the released
        // one.
        waitFor("camera reopened") { openedCamera(screen).takeIf { it !== first } }
        destroy(controller)
        // Three channels were created, and destroy closed all of them.
        assertEquals(3, field<List<Channel<*>>>(screen, "channels").size)
        // After destroy the service is disposed, so using it throws.
        assertThrows(FacialRecognitionServiceException::class.java) {
            runBlocking { screen.service.findFaces(Image(640, 480, Image.EFormat.YUV_NV21, frame(true))) }
        }
    }

    @Test
    fun destroyDisposesTheServiceOnlyAfterTheFrameInHand() {
        // Kept outside the wrapper, so the test can show afterwards that it was disposed.
        val engine = BehindTheGate.service()
        val inHand = CountDownLatch(1)
        val release = CountDownLatch(1)
        val busy = AtomicBoolean()
        val disposedWhileBusy = AtomicBoolean()
        // Delegates everything to engine. findFaces blocks on release for up to 5 s and marks
        // itself busy, and dispose records whether it arrived while findFaces was busy.
        val controller = behindTheGate(object : FacialRecognitionService by engine {
            override suspend fun findFaces(image: Image): List<Face> {
                busy.set(true)
                inHand.countDown()
                try {
                    release.await(5, SECONDS)
                    return engine.findFaces(image)
                } finally {
                    busy.set(false)
                }
            }

            override suspend fun dispose() {
                disposedWhileBusy.set(busy.get())
                engine.dispose()
            }
        })
        val camera = openedCamera(controller.get())
        // Keeps delivering frames until a worker has entered findFaces.
        waitFor("frame in hand") {
            shadowOf(camera).invokePreviewCallback(frame(withFace = true))
            true.takeIf { inHand.count == 0L }
        }
        destroy(controller) {
            // Time for a disposal that does not wait for the worker to show itself.
            Thread.sleep(200)
            // findFaces may return only after the 200 ms pause, so a disposal that did not wait
            // would have been seen as busy.
            release.countDown()
        }
        assertFalse(disposedWhileBusy.get())
        assertThrows(FacialRecognitionServiceException::class.java) {
            runBlocking { engine.findFaces(Image(640, 480, Image.EFormat.YUV_NV21, frame(true))) }
        }
    }
}
