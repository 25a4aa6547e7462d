/*
 * Implements the facial recognition service as suspend functions that hand work to the detector,
 * recognizer and analyzer of one FaceEngine. Face and template comparisons pass the recognizer's
 * result through ScoreComputer under LibraryLoader.runOrThrow and widen it to Double. analyzeFace
 * gathers age, gender, emotions and quality only for the requested feature bits. Disposing the
 * service disposes the engine.
 */
package unnamed

import java.io.InputStream
import java.io.OutputStream

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.FaceAnalytics
import net.wellenix.facesdk.core.FacialRecognitionService
import net.wellenix.facesdk.core.FacialRecognitionServiceException
import net.wellenix.facesdk.core.Image
import net.wellenix.facesdk.core.Template
import net.wellenix.facesdk.core.TemplateIndex
import unnamed.FaceRecognizer.LibraryLoader

/** Facial Recognition Service implementation. (Coroutine suspending version)
 *
 * @param service underlying engine
 */
class RecognitionService internal constructor (private val service: FaceEngine): FacialRecognitionService {

    /**
     * Each call returns a new index builder bound to the engine's recognizer.
     */
    override suspend fun <T> buildIndex(): TemplateIndex.Builder<T> {
        return TemplateSearchIndex.Builder(service.recognizer)
    }

    override suspend fun dispose() {
        service.dispose()
    }

    override suspend fun findFaces(image: Image): List<Face> {
        return service.detector.detect(image)
    }

    override suspend fun compareFaces(face1: Face, face2: Face): Double {
        val compare = service.recognizer.compareFaces(face1, face2)
        // Both compareFaces overloads produce their score the same way and differ only in whether
        // faces or templates are compared.
        return LibraryLoader.runOrThrow (ScoreComputer(compare)).toDouble()
    }

    override suspend fun compareFaces(template1: Template, template2: Template): Double {
        val compare = service.recognizer.compareTemplates(template1, template2)
        return LibraryLoader.runOrThrow(ScoreComputer(compare)).toDouble()
    }

    override suspend fun buildTemplate(face: Face): Template {
        return service.recognizer.extractTemplate(face)
    }

    /** Runs [function] on [face] only if any bit of [feature] is set in [flags]. */
    fun <T> invokeIfFlagged(face: Face, flags: Int, feature: Int, function: (Face) -> T): T? =
        if ((flags and feature) != 0) function(face) else null

    override suspend fun analyzeFace(face: Face, features: Int): FaceAnalytics {
        // Mask 3 requests age and gender if either of the two low bits is set. When not requested,
        // age is UNKNOWN with value 0.
        val ageGender = invokeIfFlagged(face, features, 3, service.analyzer::analyze)
        val age = FaceAnalytics.Age(
            ageGender?.age ?: FaceAnalytics.EAgeRange.UNKNOWN,
            ageGender?.ageYears ?: 0.0F)
        val gender = ageGender?.gender ?: FaceAnalytics.EGender.UNKNOWN
        // The comparator returns the first confidence minus the second, so emotions are sorted
        // ascending with the lowest confidence first. When emotion analysis is not requested, the
        // null result becomes an empty list.
        val unsortedEmotions = invokeIfFlagged(face, features, FaceAnalytics.ANALYZE_EMOTION, service.analyzer::estimateEmotions)
        val emotions: List<FaceAnalytics.Emotion> = LibraryLoader.runOrThrow {
            unsortedEmotions?.sortedWith(EmotionConfidenceComparator.instance)
        } ?: emptyList()
        // Quality defaults to 0 when the quality bit is not set.
        val quality = invokeIfFlagged(face, features, FaceAnalytics.ANALYZE_QUALITY, service.analyzer::score) ?: 0.0F
        return FaceAnalytics(age, gender, emotions, quality)
    }

    override suspend fun loadTemplate(stream: InputStream): Template {
        return service.recognizer.loadTemplate(stream)
    }

    override suspend fun saveTemplate(template: Template, stream: OutputStream) {
        // Only templates that implement StreamWriter can be saved. Any other template raises
        // FacialRecognitionServiceException wrapping an IllegalArgumentException.
        return if (template is StreamWriter) {
            template.write(stream)
        } else {
            throw FacialRecognitionServiceException(cause = IllegalArgumentException("Unable to save template")) }
    }

    /**
     * convertImage takes the nv12 flag first, ahead of the data and dimensions.
     */
    override suspend fun yuv2Argb(data: ByteArray, width: Int, height: Int, nv12: Boolean): IntArray {
        return service.convertImage(nv12, data, width, height)
    }

}
