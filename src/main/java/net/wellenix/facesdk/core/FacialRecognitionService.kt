package net.wellenix.facesdk.core

import java.io.InputStream
import java.io.OutputStream

/**
 * High level definition of FRS workflow.
 */
interface FacialRecognitionService {

    /**
     * Finds all faces on the image.
     */
    suspend fun findFaces(image: Image): List<Face>

    /**
     * Analyze the particular face.
     */
    suspend fun analyzeFace(face: Face, flag: Int = FaceAnalytics.ANALYZE_ALL): FaceAnalytics

    /**
     * Returns distance between 2 faces.
     *
     * The lower score - the more similar are the faces.
     */
    suspend fun compareFaces(first: Face, second: Face): Double

    /**
     * Creates template for the given face.
     */
    suspend fun buildTemplate(face: Face): Template

    /**
     * Returns distance between 2 faces.
     *
     * The lower score - the more similar are the faces.
     */
    suspend fun compareFaces(first: Template, second: Template): Double

    /**
     * Saves template into the stream.
     */
    @Throws(FacialRecognitionServiceException::class)
    suspend fun saveTemplate(template: Template, stream: OutputStream)

    /**
     * Loads template from the stream.
     */
    suspend fun loadTemplate(stream: InputStream): Template

    /**
     * Builds index based on element type and data of each element.
     */
    suspend fun<T> buildIndex(): TemplateIndex.Builder<T>

    /**
     * Convert yuv nv 12/21 array to argb
     */
    suspend fun yuv2Argb(data: ByteArray, w: Int, h: Int, nv12: Boolean = false): IntArray

    /**
     * Release the service related resources.
     *
     * Do not use the service after calling of the method.
     */
    suspend fun dispose()
}
