package unnamed;

import java.io.OutputStream;

/**
 * TemplateCreator wraps each non-null handle in a NativeTemplate. save_jni writes to a stream
 * given by the caller.
 */
public interface TemplateHandle extends Disposable {
   void save_jni(OutputStream stream);

   long getTemplate_ptr();
}
