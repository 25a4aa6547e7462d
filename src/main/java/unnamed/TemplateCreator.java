package unnamed;

import net.wellenix.facesdk.core.Template;

public final class TemplateCreator extends ListMapper<TemplateHandle, Template> {
   @Override
   public NativeTemplate invoke(TemplateHandle it) {
      // mapAll drops nulls before calling this, so only a direct call with null reaches the throw.
      if (it == null) {
         throw new IllegalStateException("Unable to create template");
      } else {
         return new NativeTemplate(it);
      }
   }
}
