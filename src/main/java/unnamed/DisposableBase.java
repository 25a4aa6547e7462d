package unnamed;

public abstract class DisposableBase implements Disposable {
   // Disposes the object when it is finalized.
   @Override
   public final void finalize() {
      // dispose runs here without checking isDisposed, so an object already disposed is disposed
      // again.
      this.dispose();
   }
}
