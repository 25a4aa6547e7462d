/*
 * Exposes a native recognizer as a FaceRecognizer. The native processing call turns faces into
 * templates, and templates are then compared pairwise or searched in an index. Every native result
 * passes through one of the injected mappers. The native pointer field doubles as the disposal
 * flag and is reset to zero after native disposal. The nested factory asks the engine for the
 * native recognizer and wraps it together with the search settings and mappers.
 */
package unnamed

import java.io.InputStream
import java.util.Vector

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.Template
import net.wellenix.facesdk.core.TemplateIndex
import unnamed.FaceEngine.Converter
import unnamed.FaceRecognizer.RecognizerInfo
import unnamed.FaceRecognizer.SearchConfig
import unnamed.FaceRecognizer.LibraryLoader.runOrThrow

/**
 * Delegates NativeRecognizer to the wrapped object and maps native results to SDK types,
 * running each call inside runOrThrow.
 */
internal class JniFaceRecognizer(
    private val nativeRecognizer: NativeRecognizer,
    private val settings: SearchConfig,
    private val templateMapper: ListMapper<TemplateHandle, Template>,
    private val matchResultMapper: ListMapper<MatchRates, ErrorRates>,
    private val searchResultMapper: ListMapper<TemplateMatch, IndexedMatch>,
) : DisposableBase(), FaceRecognizer, NativeRecognizer by nativeRecognizer {

    /**
     * Disposal is judged solely by the native pointer, where zero means released.
     */
    override fun isDisposed(): Boolean {
        return nativeRecognizer.recognizer_ptr == 0L
    }

    override fun compareFaces(first: Face, second: Face): ErrorRates {
        // Both faces are converted to templates first, so one face comparison costs two native
        // processing calls plus one verification.
        return compareTemplates(extractTemplate(first), extractTemplate(second))
    }

    override fun compareTemplates(first: Template, second: Template): ErrorRates {
        return runOrThrow { matchResultMapper(nativeRecognizer.verifyMatch_jni(first, second)) }
    }

    override fun <T> search(model: Template, index: TemplateIndex<T>, k: Int, acceleration: Int): List<IndexedMatch> =
        runOrThrow { searchResultMapper.mapAll(nativeRecognizer.findTemplate_jni(model, index, k, acceleration)) }

    override fun loadTemplate(stream: InputStream): Template =
        runOrThrow { templateMapper(nativeRecognizer.loadTemplate_jni(stream)) }

    override fun <T> createIndex(
        models: Collection<Template>,
        block: (TemplateIndexHandle) -> TemplateIndex<T>
    ): TemplateIndex<T> {
        return runOrThrow {
            // An empty collection and a null handle from native both fall through to the elvis
            // below and throw IllegalStateException.
            models.takeIf { it.isNotEmpty() }?.let { templates ->
                val vector = Vector<Template>(templates.size)
                vector.addAll(templates)
                // The template count is passed alongside the vector, and a non-null handle is
                // handed to block, which builds the typed index that is returned.
                nativeRecognizer.createIndex_jni(vector, settings.searchThreadCount, templates.size)?.let(block)
            } ?: error("Unable to create templatesIndex")
        }
    }

    override fun extractTemplate(face: Face): Template =
        runOrThrow { templateMapper(nativeRecognizer.processing_jni(face)) }

    override fun dispose() {
        if (isDisposed()) {
            return
        }
        runOrThrow {
            try {
                nativeRecognizer.dispose()
            } finally {
                // The pointer is cleared in finally even if native dispose throws, so a later
                // dispose call returns early instead of releasing again.
                nativeRecognizer.recognizer_ptr = 0L
            }
        }
    }

    class RecognizerFactory(
        private val config: RecognizerInfo,
        private val templateMapper: ListMapper<TemplateHandle, Template>,
        private val matchResultMapper: ListMapper<MatchRates, ErrorRates>,
        private val searchResultMapper: ListMapper<TemplateMatch, IndexedMatch>,
    ) : Converter<FaceRecognizer> {

        override fun convert(engine: NativeFaceEngine): FaceRecognizer {
            return runOrThrow {
                // A null native object throws IllegalStateException, which surfaces through
                // runOrThrow.
                val nativeObject: NativeRecognizer = engine.createRecognizer_jni(
                    config.version,
                    true,
                    true,
                    false
                ) ?: error("Unable to create recognizer")
                JniFaceRecognizer(nativeObject, config.settings, templateMapper, matchResultMapper, searchResultMapper)
            }
        }
    }
}
