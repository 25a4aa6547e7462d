/*
 * Wraps a native recognizer that turns a Face into a template, loads templates from a stream,
 * compares two templates, and builds searchable indexes from template lists. Search works only
 * when both the query template and the index are native-backed; their pointers are rewrapped in
 * Template and TemplatesIndex before native search_jni is called. MatchResult and SearchResult
 * carry the distance and error rates back from native code.
 */
package com.lantavio.face_recognition.sdk

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.TemplateIndex
import unnamed.NativeRecognizer
import unnamed.MatchRates
import unnamed.TemplateHandle
import unnamed.TemplateIndexHandle
import unnamed.TemplateMatch
import java.io.InputStream
import java.util.Vector

class Recognizer(override var recognizer_ptr: Long) : NativeRecognizer {

    override external fun processing_jni(face: Face): TemplateHandle?

    override external fun loadTemplate_jni(inputStream: InputStream): TemplateHandle?

    override external fun verifyMatch_jni(
        template1: net.wellenix.facesdk.core.Template,
        template2: net.wellenix.facesdk.core.Template
    ): MatchRates?

    override fun findTemplate_jni(
        model: net.wellenix.facesdk.core.Template,
        index: TemplateIndex<*>,
        k: Int,
        acceleration: Int
    ): Collection<TemplateMatch>? {
        // Only native-backed templates and indexes can be searched; wrap their pointers for the native call
        return if ((model is TemplateHandle && index is TemplateIndexHandle)
        ) {
            // The new wrappers reuse the existing pointers rather than copying any data on the
            // Kotlin side, and they are not disposed here.
            search_jni(
                Template(model.template_ptr),
                TemplatesIndex(index.templatesIndex_ptr),
                k,
                acceleration
            )

        } else {
            // Any other implementation falls through to null, so callers must treat null as
            // meaning no search was performed.
            null
        }
    }

    override external fun createIndex_jni(
        templates: Vector<net.wellenix.facesdk.core.Template>?,
        threadCount: Int,
        templateCount: Int
    ): TemplateIndexHandle?

    override fun isDisposed(): Boolean = recognizer_ptr == 0L

    override fun dispose() {
        if (!isDisposed()) {
            try {
                destructor_jni()
            } finally {
                recognizer_ptr = 0L
            }
        }
    }

    external fun search_jni(
        model: Template,
        index: TemplatesIndex,
        k: Int,
        acceleration: Int
    ): Collection<TemplateMatch>

    external fun destructor_jni()

    class MatchResult(
        val distance: Double,
        override val falseAcceptanceRate: Double,
        override val falseRejectionRate: Double
    ) : MatchRates

    class SearchResult(
        override val index: Int,
        override val matchResult: MatchResult
    ) : TemplateMatch {

        /**
         * Flat constructor that takes the four numbers separately and groups the last three into a
         * MatchResult; for example, index 3 with distance 0.4, FAR 0.01 and FRR 0.02.
         */
        constructor(index: Int, distance: Double, far: Double, frr: Double) : this(
            index,
            MatchResult(
                distance,
                far,
                frr
            )
        )

    }
}
