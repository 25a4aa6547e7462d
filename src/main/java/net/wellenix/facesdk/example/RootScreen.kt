/*
 * Runs a camera preview with face detection and analysis once both camera and storage permissions
 * are granted. Frames from CameraWorker go through the images channel to processImage, which draws
 * the first detected face onto a bitmap and passes that face, or null, through the faces channel
 * to be analysed and shown as text and a chart. Camera open and close requests travel as suspend
 * lambdas through the camera channel, and one worker runs them one at a time. Every worker is
 * launched in this activity's scope; onDestroy cancels them, then disposes the service and closes
 * the channels.
 */
package net.wellenix.facesdk.example

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.androidisland.ezpermission.EzPermission
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.FaceAnalytics
import net.wellenix.facesdk.core.FacialRecognitionService
import net.wellenix.facesdk.core.Image
import net.wellenix.facesdk.core.InvalidLicenseKeyException
import net.wellenix.facesdk.example.di.DaggerRootScreenComponent

class RootScreen : AppCompatActivity(), CoroutineScope {

    companion object {
        /**
         * Passed to showDialog for the trial dialog; onCreateDialog builds that same dialog
         * whatever id it receives.
         */
        const val DIALOG_ID = 66
    }

    /**
     * Injected only when both permissions are granted, so stopWorkers checks isInitialized before
     * disposing it.
     */
    @Inject
    lateinit var service: FacialRecognitionService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EzPermission.with(this)
            .permissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
            .request { granted, _, _ ->
                if (granted.size != 2) {
                    // Both requested permissions must be granted; if either is refused, the
                    // activity ends without injecting the service or starting any worker.
                    finish()
                } else {
                    // Injection must come before launchWorkers because the workers call the
                    // service.
                    DaggerRootScreenComponent.builder().context(this).build().inject(this)
                    launchWorkers()
                }
            }

        setContentView(R.layout.root_screen)
    }

    override fun onResume() {
        super.onResume()
        // Goes through the camera channel rather than a direct call; the channel has no buffer, so
        // the send stays suspended until cameraWorker is running and receives it.
        enqueue(camera) { cameraWorker.open() }
    }

    override fun onPause() {
        super.onPause()
        enqueue(camera) { cameraWorker.close() }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopWorkers()
    }

    override fun onCreateDialog(id: Int, args: Bundle?): Dialog {
        return AlertDialog.Builder(this).apply {
            setTitle("The trial period has expired.")
            setMessage(args?.getString("text"))
            setCancelable(false)
            // The dialog can't be dismissed; OK closes the activity.
            setPositiveButton("OK") { _, _ -> finish() }
        }.create()
    }

    fun onFrameReceived(data: ByteArray, width: Int, height: Int) {
        // Frames arriving after the scope is cancelled are ignored.
        if (isActive) {
            // offer on an unbuffered channel succeeds only while imagesWorker is waiting, so
            // frames that arrive during processing of an earlier one are dropped, not queued.
            images.offer(
                Image(
                    width,
                    height,
                    Image.EFormat.YUV_NV21,
                    data
                )
            )
        }
    }

    /**
     * Each worker runs in its own coroutine; under the SupervisorJob one failing worker doesn't
     * cancel the others.
     */
    private fun launchWorkers() {
        facesWorker()
        imagesWorker()
        cameraWorker()
    }

    private fun stopWorkers() {
        // Cancelling comes first: it ends the workers at their next suspension point. Disposal
        // waits until every worker has finished its call on the service; it runs in a new scope
        // with the same dispatcher and handler. The service is unset when the permissions were
        // refused. Closing the channels follows disposal.
        val workers = coroutineContext[Job]!!.apply { cancel() }
        CoroutineScope(coroutineContext.minusKey(Job)).launch {
            workers.join()
            if (::service.isInitialized) service.dispose()
        }.invokeOnCompletion {
            // invokeOnCompletion fires on any completion, so the channels are closed whether or
            // not disposal threw.
            channels.forEach { it.close() }
        }
    }

    private fun cameraWorker() {
        execute {
            // Each camera request runs to completion before the next is received.
            for (message in camera) {
                message()
            }
        }
    }

    private fun imagesWorker() {
        execute {
            for (image in images) {
                processImage(image)
            }
        }
    }

    private fun facesWorker() {
        execute {
            // The format gets rounded age, age range, gender and quality in that order; an age of
            // 27.6 is shown as 28.
            val format = resources.getString(R.string.face_analytics_format)
            for (face in faces) {
                if (face != null) {
                    // Analysis runs on this worker, so while it is busy, processImage's offers to
                    // the faces channel fail and those faces are skipped.
                    val analytics = service.analyzeFace(face)
                    showFaceAnalytics(
                        format.format(
                            analytics.age.value.roundToInt(),
                            analytics.age.range,
                            analytics.gender,
                            analytics.quality
                        ),
                        analytics.emotions.asReversed()
                    )
                } else {
                    // A null face means the latest frame had no face; the text falls back to
                    // Unavailable and emotions to null.
                    showFaceAnalytics()
                }
            }
        }
    }

    private suspend fun showFaceAnalytics(
        text: String = "Unavailable",
        emotions: List<FaceAnalytics.Emotion>? = null
    ) {
        // Views are touched only on the main thread; immediate skips the extra dispatch when
        // already on it.
        withContext(Dispatchers.Main.immediate) {
            findViewById<ChartView>(R.id.chartView).showEmotions(emotions)
            findViewById<TextView>(R.id.textView).text = text
        }
    }

    private fun execute(
        block: suspend () -> Unit
    ) {
        // Once stopWorkers has cancelled the scope, nothing is launched, so late enqueue calls
        // start no work.
        if (isActive) {
            launch {
                block()
            }
        }
    }

    private fun createPaint(
        @ColorRes color: Int,
        @DimenRes strokeWidth: Int,
        paintStyle: Paint.Style = Paint.Style.STROKE
    ): Lazy<Paint> {
        // Lazy, so resources and theme are read only when the paint is first used, after the
        // activity has them.
        return lazy {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = ResourcesCompat.getColor(resources, color, theme)
                this.strokeWidth = resources.getDimension(strokeWidth)
                this.style = paintStyle
            }
        }
    }

    private fun <T> createChannel(
        block: () -> Channel<T>
    ): Lazy<Channel<T>> {
        return lazy {
            // Registering on first access means stopWorkers closes only channels that were
            // actually created.
            block().also { channels.add(it) }
        }
    }

    private suspend fun processImage(image: Image) {
        // Only the first detected face is used; it is offered to facesWorker even when null, and
        // dropped if that worker is busy.
        val face = service.findFaces(image).firstOrNull().also { faces.offer(it) }
        // The converted ARGB pixels become a bitmap the same size as the frame.
        val bitmap = service.yuv2Argb(image.data, image.width, image.height).let { data ->
            Bitmap.createBitmap(data, image.width, image.height, Bitmap.Config.ARGB_8888)
        }.let { if (face != null) showDetails(face, it) else it }
        withContext(Dispatchers.Main.immediate) {
            findViewById<ImageView>(R.id.imageView).setImageBitmap(bitmap)
        }
    }

    private fun showDetails(
        face: Face,
        bmp: Bitmap
    ): Bitmap {
        // A bitmap built from a pixel array is immutable, so a mutable copy is drawn on and
        // returned.
        return bmp.copy(Bitmap.Config.ARGB_8888, true).apply {
            val canvas = Canvas(this)
            // Right and bottom edges are x plus width and y plus height, e.g. x=40, width=100
            // gives right=140.
            face.rectangle.let { rect ->
                canvas.drawRect(
                    rect.x.toFloat(),
                    rect.y.toFloat(),
                    (rect.x + rect.width).toFloat(),
                    (rect.y + rect.height).toFloat(),
                    facePaint
                )
            }
            // The point paint's stroke width doubles as the circle radius; with FILL style each
            // eye and landmark becomes a solid dot.
            pointPaint.strokeWidth.also { w ->
                canvas.drawCircle(
                    face.leftEye.x,
                    face.leftEye.y,
                    w,
                    pointPaint
                )
                canvas.drawCircle(
                    face.rightEye.x,
                    face.rightEye.y,
                    w,
                    pointPaint
                )
                for (point in face.landmarks) {
                    canvas.drawCircle(point.x, point.y, w, pointPaint)
                }
            }
        }
    }

    private fun enqueue(
        channel: Channel<suspend () -> Unit>,
        block: suspend () -> Unit
    ) {
        execute {
            // The send suspends until cameraWorker receives the block, since the channel has no
            // buffer.
            channel.send(block)
        }
    }

    // Invalid license keys show the trial dialog; other errors go to the thread's handler.
    override val coroutineContext: CoroutineContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // This SupervisorJob is the job stopWorkers cancels and joins; the handler below receives
        // failures from workers launched in this scope.
        Dispatchers.Default +
                SupervisorJob() +
                object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                    CoroutineExceptionHandler {
                    override fun handleException(
                        context: CoroutineContext,
                        exception: Throwable
                    ) {
                        if (exception is InvalidLicenseKeyException) {
                            showLicenseKeyException()
                        } else {
                            Thread.currentThread().apply {
                                uncaughtExceptionHandler?.uncaughtException(this, exception)
                            }
                        }
                    }
                }
    }

    private fun showLicenseKeyException() {
        // Runs on the main thread under a child of the activity's job, so cancelling the workers
        // also cancels a dialog that hasn't been shown yet.
        CoroutineScope(Dispatchers.Main + Job(coroutineContext[Job])).launch {
            showDialog(DIALOG_ID, Bundle().apply {
                putString("text", getString(R.string.message))
            })
        }
    }

    /**
     * Filled by createChannel and read by stopWorkers to close each created channel.
     */
    private val channels = mutableListOf<Channel<*>>()
    /**
     * CameraWorker delivers each frame to onFrameReceived.
     */
    private val cameraWorker by lazy { CameraWorker(::onFrameReceived) }
    /**
     * All three channels are unbuffered, so every send waits for a matching receive and every
     * offer fails without one.
     */
    private val camera by createChannel { Channel<suspend () -> Unit>() }
    private val images by createChannel { Channel<Image>() }
    private val faces by createChannel { Channel<Face?>() }
    /**
     * Uses the default STROKE style, so the face rectangle is drawn as an outline.
     */
    private val facePaint by createPaint(R.color.faceStrokeColor, R.dimen.faceStrokeW)
    private val pointPaint by createPaint(
        R.color.pointColor,
        R.dimen.pointStrokeW,
        Paint.Style.FILL
    )
}
