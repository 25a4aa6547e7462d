package unnamed;

import net.wellenix.facesdk.core.FaceAnalytics;

public final class GenderConverter extends ListMapper<GenderCode, FaceAnalytics.EGender> {
   @Override
   public FaceAnalytics.EGender invoke(GenderCode it) {
      Integer id;
      if (it != null) {
         id = it.getId();
      } else {
         id = null;
      }

      FaceAnalytics.EGender gender;
      // Id 1 is MALE and id 0 is FEMALE. A null code or any other id gives UNKNOWN.
      if (id != null) {
         if (id == 1) {
            gender = FaceAnalytics.EGender.MALE;
            return gender;
         }
      }

      if (id != null) {
         if (id == 0) {
            gender = FaceAnalytics.EGender.FEMALE;
            return gender;
         }
      }

      gender = FaceAnalytics.EGender.UNKNOWN;
      return gender;
   }
}
