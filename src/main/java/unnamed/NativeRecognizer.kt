/*
 * A disposable recognizer that turns a Face into a template, loads templates from streams,
 * compares two templates, and builds and searches template indexes.
 */
package unnamed

import java.io.InputStream
import java.util.Vector

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.Template
import net.wellenix.facesdk.core.TemplateIndex

interface NativeRecognizer : Disposable {
   /**
    * The return type is nullable, as are all the others here except recognizer_ptr, so callers
    * must handle null.
    */
   fun findTemplate_jni(template: Template, index: TemplateIndex<*>, k: Int, acceleration: Int): Collection<TemplateMatch>?

   fun verifyMatch_jni(first: Template, second: Template): MatchRates?

   var recognizer_ptr: Long

   fun createIndex_jni(templates: Vector<Template>?, threadCount: Int, templateCount: Int): TemplateIndexHandle?

   fun processing_jni(face: Face): TemplateHandle?

   fun loadTemplate_jni(stream: InputStream): TemplateHandle?
}
