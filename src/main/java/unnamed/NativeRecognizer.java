package unnamed;

import java.io.InputStream;
import java.util.Collection;
import java.util.Vector;

import net.wellenix.facesdk.core.Face;
import net.wellenix.facesdk.core.Template;
import net.wellenix.facesdk.core.TemplateIndex;

/**
 * Search, pairwise verification, indexing and template loading share one Disposable lifetime.
 */
public interface NativeRecognizer extends Disposable {
   Collection<TemplateMatch> findTemplate_jni(Template template, TemplateIndex<?> index, int limit, int flags);

   MatchRates verifyMatch_jni(Template first, Template second);

   void setRecognizer_ptr(long ptr);

   long getRecognizer_ptr();

   TemplateIndexHandle createIndex_jni(Vector<Template> templates, int limit, int flags);

   TemplateHandle processing_jni(Face face);

   /**
    * TemplateCreator rejects a null handle, so a failed load that returns null throws when mapped
    * there.
    */
   TemplateHandle loadTemplate_jni(InputStream stream);
}
