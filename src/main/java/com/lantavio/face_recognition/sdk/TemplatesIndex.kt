/*
 * Holds a native template index pointer and exposes its size and the template at a given record
 * number, returned as a TemplateHandle. A second dispose does nothing once the pointer has been
 * zeroed.
 */
package com.lantavio.face_recognition.sdk

import unnamed.TemplateHandle
import unnamed.TemplateIndexHandle

class TemplatesIndex(override var templatesIndex_ptr: Long) : TemplateIndexHandle {

    external fun at_jni(rec_num: Int): TemplateHandle

    override fun isDisposed(): Boolean = templatesIndex_ptr == 0L

    override fun dispose() {
        if (!isDisposed()) {
            try {
                destructor_jni()
            } finally {
                templatesIndex_ptr = 0L
            }
        }
    }

    external fun size_jni(): Int

    external fun destructor_jni()
}
