/*
 * Runs the SDK's public calls through the service from BehindTheGate on synthetic grayscale images
 * whose pixel values fix the expected results. These cover detection boxes and landmark points,
 * analysis values, template distances, index search and YUV conversion. Helpers build the images,
 * find faces in them and turn suspend failures into returned exceptions for message and cause
 * checks. The later tests cover dispose, bad images, bad templates and an empty index, each
 * expecting FacialRecognitionServiceException.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.FaceAnalytics
import net.wellenix.facesdk.core.FaceAnalytics.EEmotion.ANGRY
import net.wellenix.facesdk.core.FaceAnalytics.EEmotion.HAPPY
import net.wellenix.facesdk.core.FaceAnalytics.EEmotion.NEUTRAL
import net.wellenix.facesdk.core.FaceAnalytics.EEmotion.SURPRISE
import net.wellenix.facesdk.core.FacialRecognitionServiceException
import net.wellenix.facesdk.core.Image
import net.wellenix.facesdk.core.Template
import net.wellenix.facesdk.di.internal.BehindTheGate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The SDK through RecognitionService on the engine stand-in, and its error paths. */
class RecognitionServiceTest {

    /**
     * JUnit 4 makes a new test-class instance for each test, so each test gets its own service and
     * the dispose test leaves the others untouched.
     */
    private val service = BehindTheGate.service()

    /**
     * Pixels are row-major with one byte each: index 234 in a 100-wide image is x 34, y 2. Luma
     * values above 127 wrap to negative bytes.
     */
    private fun image(w: Int, h: Int, luma: (Int, Int) -> Int) =
        Image(w, h, Image.EFormat.GRAY, ByteArray(w * h) { luma(it % w, it / w).toByte() })

    /** Uniform 24x16 blocks at x = 2, 34, 66: template cells all equal the luma, distance = |a - b| / 255. */
    private suspend fun faces(vararg luma: Int) = service.findFaces(image(100, 20) { x, y ->
        if (y in 2 until 18 && x % 32 in 2 until 26) luma.getOrElse(x / 32) { 20 } else 20
    })

    /** A 40x32 block, top half 200, bottom half 140: mean 170, deviation 30. */
    private suspend fun analysisFace() = service.findFaces(image(48, 40) { x, y ->
        if (x in 4 until 44 && y in 4 until 36) (if (y < 20) 200 else 140) else 20
    }).single()

    /**
     * runBlocking inside assertThrows lets suspend calls fail synchronously; the caught exception
     * is returned so callers can check its message or cause.
     */
    private inline fun <reified T : Throwable> fails(crossinline block: suspend () -> Any?): T =
        assertThrows(T::class.java) { runBlocking { block() } }

    /**
     * Seven points, two eyes and five landmarks, flatten to 14 floats in x, y order.
     */
    private fun points(f: Face) =
        (listOf(f.leftEye, f.rightEye) + f.landmarks).flatMap { listOf(it.x, it.y) }.toFloatArray()

    @Test
    fun findFacesGivesEveryFaceWithBoxEyesAndLandmarks() = runBlocking {
        val image = BehindTheGate.grayImage(64, 48, intArrayOf(4, 6, 20, 16), intArrayOf(36, 20, 24, 24), seed = 1)
        val found = service.findFaces(image)
        // Boxes must come back exactly as drawn and in the same order.
        assertEquals(listOf(listOf(4, 6, 20, 16), listOf(36, 20, 24, 24)),
            found.map { with(it.rectangle) { listOf(x, y, width, height) } })
        // Eyes, then landmarks: eyes, nose, mouth corners.
        assertArrayEquals(floatArrayOf(10f, 12.4f, 18f, 12.4f, 10f, 12.4f, 18f, 12.4f, 14f, 15.6f, 11f, 18.8f, 17f, 18.8f),
            points(found[0]), 1e-4f)
        // Expected points are fractions of the box. For (4, 6) of size 20 x 16, eyes at 30% and
        // 70% across and 40% down give (10, 12.4) and (18, 12.4); the nose at 50% and 60% gives
        // (14, 15.6); mouth corners at 35% and 65% across and 80% down give (11, 18.8) and (17,
        // 18.8). The 24 x 24 box follows the same fractions.
        assertArrayEquals(floatArrayOf(43.2f, 29.6f, 52.8f, 29.6f, 43.2f, 29.6f, 52.8f, 29.6f, 48f, 34.4f, 44.4f, 39.2f, 51.6f, 39.2f),
            points(found[1]), 1e-4f)
    }

    /**
     * The 30 and 170 match the deviation and mean noted at analysisFace. The weights rise in the
     * expected order, and each confidence is its weight over their sum of about 7.802, so
     * confidences run from about 0.188 for SURPRISE to about 0.329 for ANGRY and add up to 1.
     */
    private val weights = doubleArrayOf(1 + 30 / 64.0, 1 + 170 / 255.0, 1 + 280 / 255.0, 1 + 400 / 255.0)
    private fun assertEmotions(a: FaceAnalytics) {
        assertEquals(listOf(SURPRISE, NEUTRAL, HAPPY, ANGRY), a.emotions.map { it.emotion })
        assertArrayEquals(weights.map { (it / weights.sum()).toFloat() }.toFloatArray(),
            a.emotions.map { it.confidence }.toFloatArray(), 1e-6f)
    }

    @Test
    fun analyzeFaceGivesAgeGenderSortedEmotionsAndQuality() = runBlocking {
        val a = service.analyzeFace(analysisFace(), FaceAnalytics.ANALYZE_ALL)
        assertEquals(FaceAnalytics.EAgeRange.ADULT, a.age.range)
        assertEquals((5 + 70 * 85 / 127.0).toFloat(), a.age.value, 1e-5f)
        assertEquals(FaceAnalytics.EGender.MALE, a.gender)
        assertEmotions(a)
        // 0.46875 is 30 / 64, the same fraction as in the first emotion weight.
        assertEquals(0.46875f, a.quality, 1e-6f)
    }

    @Test
    fun analyzeFaceFillsOnlyTheFlaggedParts() = runBlocking {
        val face = analysisFace()
        val emotion = service.analyzeFace(face, FaceAnalytics.ANALYZE_EMOTION)
        assertEmotions(emotion)
        // Unflagged parts keep UNKNOWN and 0 rather than causing a failure.
        assertEquals(listOf(FaceAnalytics.EAgeRange.UNKNOWN, 0f, FaceAnalytics.EGender.UNKNOWN, 0f),
            listOf(emotion.age.range, emotion.age.value, emotion.gender, emotion.quality))
        val quality = service.analyzeFace(face, FaceAnalytics.ANALYZE_QUALITY)
        // With only the quality flag, the emotion list is empty as well.
        assertEquals(listOf(FaceAnalytics.EAgeRange.UNKNOWN, 0f, FaceAnalytics.EGender.UNKNOWN, emptyList<Any>(), 0.46875f),
            listOf(quality.age.range, quality.age.value, quality.gender, quality.emotions, quality.quality))
    }

    @Test
    fun compareFacesAndTemplatesGiveDistances() = runBlocking {
        val (a, b) = faces(200, 150)
        assertEquals(0.0, service.compareFaces(a, a), 0.0)
        // Uniform blocks make the distance |200 - 150| / 255, about 0.196. Templates built from
        // the same faces must give the same numbers as the faces themselves.
        assertEquals(50 / 255.0, service.compareFaces(a, b), 1e-6)
        val ta = service.buildTemplate(a)
        val tb = service.buildTemplate(b)
        assertEquals(0.0, service.compareFaces(ta, ta), 0.0)
        assertEquals(50 / 255.0, service.compareFaces(ta, tb), 1e-6)
    }

    @Test
    fun savedTemplateLoadsBackAsTheSame() = runBlocking {
        val (a, b) = faces(200, 150).map { service.buildTemplate(it) }
        val bytes = ByteArrayOutputStream().also { service.saveTemplate(a, it) }.toByteArray()
        val loaded = service.loadTemplate(ByteArrayInputStream(bytes))
        // The loaded template must match the original exactly: distance 0 to itself and the same
        // 50 / 255 to b.
        assertEquals(0.0, service.compareFaces(loaded, a), 0.0)
        assertEquals(50 / 255.0, service.compareFaces(loaded, b), 1e-6)
    }

    @Test
    fun indexSearchGivesTheClosestEntry() = runBlocking {
        val (a, b, c) = faces(200, 150, 130)
        val index = service.buildIndex<String>().add(a, "a").add(service.buildTemplate(b), "b").build()
        // From c at 130, b is 20 / 255 away and a is 70 / 255, so b wins. The builder accepts a
        // face and a template alike.
        val byFace = index.search(c)!!
        assertEquals("b", byFace.data)
        assertEquals(20 / 255.0, byFace.distance, 1e-9)
        val byTemplate = index.search(service.buildTemplate(a))!!
        assertEquals("a", byTemplate.data)
        assertEquals(0.0, byTemplate.distance, 1e-9)
    }

    @Test
    fun yuv2ArgbReadsNv21AndNv12() = runBlocking {
        // 4x2, Y rows (40 80 40 80) (C0 F0 C0 F0), chroma pairs (C0 60) (60 C0).
        val data = intArrayOf(0x40, 0x80, 0x40, 0x80, 0xC0, 0xF0, 0xC0, 0xF0, 0xC0, 0x60, 0x60, 0xC0)
            .map { it.toByte() }.toByteArray()
        // BT.601 of Y 40, 80, C0, F0 with (V C0, U 60) and with (U C0, V 60).
        val p = longArrayOf(0xFF9A1D07, 0xFFDA5D47, 0xFFFF9D87, 0xFFFFCDB7).map { it.toInt() }
        val q = longArrayOf(0xFF1341B1, 0xFF5381F1, 0xFF93C1FF, 0xFFC3F1FF).map { it.toInt() }
        // Pixels are in row order. Row 0 has Y 40, 80 in each block and row 1 has C0, F0, so the
        // left block takes l[0] and l[1], then l[2] and l[3].
        fun rows(l: List<Int>, r: List<Int>) = listOf(l[0], l[1], r[0], r[1], l[2], l[3], r[2], r[3])
        // Each chroma pair covers a 2 x 2 block: (C0 60) covers columns 0 and 1, and (60 C0)
        // covers columns 2 and 3. With false the first byte of a pair is V, so the left block uses
        // p and the right uses q; true reads U first and swaps them.
        assertEquals(rows(p, q), service.yuv2Argb(data, 4, 2, false).toList())
        assertEquals(rows(q, p), service.yuv2Argb(data, 4, 2, true).toList())
    }

    @Test
    fun disposeReleasesComponentsThenEngine() = runBlocking {
        val image = BehindTheGate.grayImage(32, 32, intArrayOf(4, 4, 16, 16))
        val face = service.findFaces(image).single()
        service.buildTemplate(face)
        service.dispose()
        // A second dispose must not throw.
        service.dispose()
        // Detector and recognizer were made before: disposed. The analyzer was not: the engine refuses it.
        for (call in listOf<suspend () -> Any>({ service.findFaces(image) }, { service.buildTemplate(face) },
                { service.analyzeFace(face, FaceAnalytics.ANALYZE_ALL) })) {
            assertEquals("object is disposed", fails<FacialRecognitionServiceException> { call() }.message)
        }
    }

    @Test
    fun badImagesFail() {
        // The gray buffer is one byte short of 64. The RGB and NV21 buffers hold only one byte per
        // pixel, fewer than those formats need.
        for (image in listOf(Image(8, 8, Image.EFormat.GRAY, ByteArray(63)), Image(8, 8, Image.EFormat.RGB, ByteArray(64)),
                Image(8, 8, Image.EFormat.YUV_NV21, ByteArray(64)))) {
            assertEquals("bad image size", fails<FacialRecognitionServiceException> { service.findFaces(image) }.message)
        }
        // A 2 x 2 NV21 frame has 4 Y bytes and 2 chroma bytes. Eight bytes are refused too, so the
        // size must match exactly rather than merely suffice.
        assertEquals("bad YUV image size",
            fails<FacialRecognitionServiceException> { service.yuv2Argb(ByteArray(8), 2, 2) }.message)
    }

    @Test
    fun badTemplatesFail() = runBlocking {
        // An object the SDK did not build acts as a foreign template.
        val foreign = object : Template {}
        val own = service.buildTemplate(faces(200).single())
        assertEquals("bad template data", fails<FacialRecognitionServiceException> {
            service.loadTemplate(ByteArrayInputStream("FTPL no template".toByteArray()))
        }.message)
        // Saving a foreign template wraps the underlying IllegalArgumentException as the cause.
        assertTrue(fails<FacialRecognitionServiceException> {
            service.saveTemplate(foreign, ByteArrayOutputStream())
        }.cause is IllegalArgumentException)
        assertEquals("not a template of this SDK",
            fails<FacialRecognitionServiceException> { service.compareFaces(foreign, own) }.message)
    }

    @Test
    fun emptyIndexFails() {
        // Building with no entries fails, with an IllegalStateException as the cause.
        val e = fails<FacialRecognitionServiceException> { service.buildIndex<String>().build() }
        assertTrue(e.cause is IllegalStateException)
    }
}
