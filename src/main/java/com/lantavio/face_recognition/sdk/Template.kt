/*
 * Holds a native face template pointer that can be written to an OutputStream. Dispose frees it
 * once and zeroes the pointer.
 */
package com.lantavio.face_recognition.sdk

import unnamed.TemplateHandle
import java.io.OutputStream

class Template(override var template_ptr: Long) : TemplateHandle {

    override external fun save_jni(outputStream: OutputStream)

    override fun isDisposed(): Boolean = template_ptr == 0L

    override fun dispose() {
        if (!isDisposed()) {
            try {
                destructor_jni()
            } finally {
                template_ptr = 0L
            }
        }
    }

    external fun destructor_jni()

}
