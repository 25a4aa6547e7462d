package unnamed;

/**
 * DisposableBase also calls dispose from finalize, not only on explicit calls.
 */
public interface Disposable {
   boolean isDisposed();

   void dispose();
}
