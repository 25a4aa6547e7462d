package unnamed;

import java.util.Collection;

import net.wellenix.facesdk.core.Face;

public interface EmotionEstimator extends Disposable {
   /**
    * Returns a collection, so one face can give several emotion results.
    */
   Collection<EmotionResult> estimateEmotions_jni(Face face);
}
