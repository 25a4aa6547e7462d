package unnamed;

import net.wellenix.facesdk.core.Face;

public interface AgeGenderEstimator extends Disposable {
   /**
    * Returns one estimate per face, holding a range code, a float age and a gender code.
    */
   AgeGenderEstimate estimateAgeGender_jni(Face face);
}
