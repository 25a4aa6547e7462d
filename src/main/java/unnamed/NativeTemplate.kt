/*
 * Wraps a native template handle as a Template and keeps its own copy of the pointer, so disposal
 * can be tracked; write and dispose errors pass through runOrThrow and surface as SDK exceptions.
 */
package unnamed

import java.io.OutputStream
import net.wellenix.facesdk.core.Template

/**
 * Template backed by a native handle.
 */
internal class NativeTemplate(
    private val model: TemplateHandle
) : DisposableBase(),
    Template,
    TemplateHandle by model,
    StreamWriter {

    override var template_ptr: Long = model.template_ptr
        private set

    override fun isDisposed(): Boolean = template_ptr == 0L

    override fun write(outputStream: OutputStream) {
        FaceRecognizer.LibraryLoader.runOrThrow {
            model.save_jni(outputStream)
        }
    }

    override fun dispose() {
        if (isDisposed()) return

        FaceRecognizer.LibraryLoader.runOrThrow {
            try {
                model.dispose()
            } finally {
                // Zeroed even if the native release throws, so isDisposed turns true and later
                // dispose calls return early.
                template_ptr = 0L
            }
        }
    }
}
