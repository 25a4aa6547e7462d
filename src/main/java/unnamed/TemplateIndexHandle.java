package unnamed;

/**
 * A Disposable whose only other member returns a long value.
 */
public interface TemplateIndexHandle extends Disposable {
   long getTemplatesIndex_ptr();
}
