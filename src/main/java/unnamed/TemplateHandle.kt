/*
 * A disposable template that can be saved to an OutputStream and carries a Long pointer.
 */
package unnamed

import java.io.OutputStream

interface TemplateHandle : Disposable {
   fun save_jni(stream: OutputStream)

   val template_ptr: Long
}
