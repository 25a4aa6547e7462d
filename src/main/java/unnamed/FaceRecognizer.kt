package unnamed

import java.io.File
import java.io.InputStream
import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.FacialRecognitionServiceException
import net.wellenix.facesdk.core.InvalidLicenseKeyException
import net.wellenix.facesdk.core.Template
import net.wellenix.facesdk.core.TemplateIndex

interface FaceRecognizer : Disposable {

    /**
     * Compares two faces and returns the matching error rates.
     * @param face Face Object
     * @param anotherFace Face Object to compare.
     */
    fun compareFaces(face: Face, anotherFace: Face): ErrorRates

    /**
     * Compares two templates and returns the matching error rates.
     */
    fun compareTemplates(template: Template, anotherTemplate: Template): ErrorRates

    /**
     * Searches the template index for the most similar templates.
     * @param template The template to search for.
     * @param templates The template index. Collection of templates where the search will be performed
     * @param topN The maximum amount of elements to return.
     * @param mtThreads The number of threads to use for the search.
     * @see TemplateIndex
     */
    fun <T> search(
        template: Template,
        templates: TemplateIndex<T>,
        topN: Int,
        mtThreads: Int
    ): List<IndexedMatch>

    /**
     * Creates new template object from an InputStream
     * @param inputStream InputStream to read data from
     */
    fun loadTemplate(inputStream: InputStream): Template

    /**
     * Creates new template index from a collection of templates
     * @param templates templates to be used for template indexing
     * @param mapper will create specific template index objects based on a TemplateIndexHandle
     */
    fun <T> createIndex(
        templates: Collection<Template>,
        mapper: (TemplateIndexHandle) -> TemplateIndex<T>
    ): TemplateIndex<T>

    /**
     * Extracts template from the given face object.
     * @param face Face Object.
     */
    fun extractTemplate(face: Face): Template

    object LibraryLoader {

        /**
         * Runs the task and maps its failures to the SDK exceptions.
         */
        fun <D> runOrThrow(task: (() -> D)): D =
            try {
                task.invoke()
            } catch (e: Throwable) {
                // A FacialRecognitionServiceException thrown inside task is wrapped again as the
                // cause of a new one.
                throw when (e) {
                    is NativeException -> {
                        when (e.errorCode) {
                            // This native error code alone becomes a license error; its message is
                            // fixed, not taken from the native exception.
                            2205209751 /*trail version*/ -> InvalidLicenseKeyException(
                                "The trial period has expired. " +
                                "This message will appear every 3 minutes. Please contact us to get a remove the restrictions."
                            )
                            else -> {
                                // Only the message is carried over; the native exception is not
                                // attached as the cause.
                                FacialRecognitionServiceException(e.errorMessage)
                            }
                        }
                    }
                    is InvalidLicenseKeyException -> e
                    else -> FacialRecognitionServiceException(cause = e)
                }
            }

        /**
         * Loads the native libraries from the given directory.
         *
         * @param directory directory where native libraries are kept
         * @return absolute path of the main library
         */
        fun loadLibrary(directory: File): String {
            // Resolved before any library is loaded; each step goes through runOrThrow, so a
            // failure stops the later loads.
            val libraryPath = runOrThrow(NativeLibraryPath(directory, EncodedStrings.cpuType))

            // appLibrary is always loaded before faceSdk.
            runOrThrow(NativeLibraryLoader(directory, EncodedStrings.appLibrary))
            runOrThrow(NativeLibraryLoader(directory, EncodedStrings.faceSdk))

            return libraryPath
        }

        /**
         * Creates the library file inside the directory and its parent directories.
         *
         * @param directory directory where native libraries are kept
         * @param value encoded library name
         * @param withWiping deletes an already existing file first
         *
         * @return created library file.
         */
        fun extractLibrary(directory: File, value: ByteArray, withWiping: Boolean = false): File {
            val name = decodeName(value)
            val result = File(directory, name)

            // deleteRecursively removes an existing directory as well as a plain file.
            if (withWiping && result.exists()) {
                result.deleteRecursively()
            }

            // Only parent directories are created; the returned File itself is not created here.
            result.parentFile?.mkdirs()

            return result
        }

        /**
         * Decodes a name where each byte is XOR-ed with the previous decoded byte, starting from 94.
         */
        fun decodeName(value: ByteArray): String {
            val decoded = ByteArray(value.size)
            // Each decoded byte feeds the next, so one wrong input byte corrupts every later
            // character. For example, a single byte 3 decodes to 94 xor 3 = 93.
            var previous: Byte = 94
            for (i in value.indices) {
                decoded[i] = (previous.toInt() xor value[i].toInt()).toByte()
                previous = decoded[i]
            }
            // Invalid UTF-8 sequences become replacement characters rather than throwing.
            return String(decoded, Charsets.UTF_8)
        }
    }

    /**
     * Supplies the thread count for template searches.
     */
    interface SearchConfig {

        /**
         * Returns the number of threads used in the search of templates.
         */
        val searchThreadCount: Int
    }

    /**
     * Exposes the recognizer version and its search settings.
     */
    interface RecognizerInfo {

        /**
         * Returns the version
         */
        val version: String

        /**
         * Returns the search settings
         */
        val settings: SearchConfig
    }
}
