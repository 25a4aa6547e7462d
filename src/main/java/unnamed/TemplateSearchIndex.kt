/*
 * Searches a native template index and maps the hit back to the caller's item. Builder keeps
 * templates and items in two lists that grow together, so position i of the index matches
 * items[i]. build passes the templates to recognizer.createIndex, which calls back with the native
 * handle to make the index. search(face) first extracts a template, and dispose releases the
 * handle once, zeroing the pointer even on failure.
 */
package unnamed

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.FaceMatch
import net.wellenix.facesdk.core.Template
import net.wellenix.facesdk.core.TemplateIndex

internal class TemplateSearchIndex<T>(
    private val model: TemplateIndexHandle,
    private val data: List<T>,
    private val recognizer: FaceRecognizer
) : DisposableBase(),
    TemplateIndex<T>,
    TemplateIndexHandle by model {

    override var templatesIndex_ptr: Long = model.templatesIndex_ptr
        private set

    override fun isDisposed(): Boolean = templatesIndex_ptr == 0L

    /**
     * Asks for the single best match using one thread; an empty result gives null, otherwise the
     * match index selects the item and its error rates give the similarity.
     */
    override suspend fun search(template: Template): FaceMatch<T>? {
        return recognizer
            .search(template, this, 1, 1)
            .getOrNull(0)
            ?.takeIf {
                // Indexes outside the item list give null instead of a lookup error, for example
                // index 5 with three items.
                it.index in data.indices
            }
            ?.let {
                FaceRecognizer.LibraryLoader.runOrThrow {
                    FaceMatch(
                        similarity(this, it),
                        data[it.index]
                    )
                }
            }
    }

    override suspend fun search(face: Face): FaceMatch<T>? =
        search(recognizer.extractTemplate(face))

    override fun dispose() {
        if (isDisposed()) return

        FaceRecognizer.LibraryLoader.runOrThrow {
            try {
                model.dispose()
            } finally {
                templatesIndex_ptr = 0L
            }
        }
    }

    internal class Builder<T>(
        private val recognizer: FaceRecognizer
    ) : TemplateIndex.Builder<T> {

        private val items: MutableList<T> = mutableListOf()
        private val templates: MutableList<Template> = mutableListOf()

        override suspend fun add(face: Face, item: T): Builder<T> {
            val template = recognizer.extractTemplate(face)
            FaceRecognizer.LibraryLoader.runOrThrow {
                templates.add(template)
                items.add(item)
            }
            return this
        }

        override suspend fun add(template: Template, item: T): Builder<T> {
            FaceRecognizer.LibraryLoader.runOrThrow {
                templates.add(template)
                items.add(item)
            }
            return this
        }

        override suspend fun build(): TemplateIndex<T> =
            recognizer.createIndex(templates) { model ->
                TemplateSearchIndex(model, items, recognizer)
            }
    }

    /**
     * Similarity is (1 - FRR + FAR) / 2; for example, FRR 0.1 and FAR 0.02 give (1 - 0.1 + 0.02) /
     * 2 = 0.46.
     */
    companion object {

        /** Returns the similarity of the match computed from its error rates */
        fun similarity(index: TemplateSearchIndex<*>, match: IndexedMatch): Double =
            (1 - match.matchResult.falseRejectionRate + match.matchResult.falseAcceptanceRate) / 2
    }
}
