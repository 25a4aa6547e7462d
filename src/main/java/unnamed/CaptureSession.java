package unnamed;

import java.util.Collection;

public interface CaptureSession extends Disposable {
   /**
    * Takes raw frame bytes with their size and format and returns a collection that may hold any
    * number of faces.
    */
   Collection<CapturedFace> capture_jni(int width, int height, int format, byte[] data, boolean flip, int cropX, int cropY, int cropWidth, int cropHeight);
}
