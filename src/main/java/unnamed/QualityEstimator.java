package unnamed;

import net.wellenix.facesdk.core.Face;

public interface QualityEstimator extends Disposable {
   /**
    * Returns one float per face rather than a collection of results.
    */
   float estimateQuality_jni(Face face);
}
