package unnamed;

import net.wellenix.facesdk.core.FaceAnalytics;

public final class GenderConverter extends ListMapper<GenderCode, FaceAnalytics.EGender> {
   @Override
   public FaceAnalytics.EGender invoke(GenderCode it) {
      Integer id = it != null ? it.getId() : null;

      // Id 1 is MALE and id 0 is FEMALE. A null code or any other id gives UNKNOWN.
      if (id != null) {
         if (id == 1) {
            return FaceAnalytics.EGender.MALE;
         }
      }

      if (id != null) {
         if (id == 0) {
            return FaceAnalytics.EGender.FEMALE;
         }
      }

      return FaceAnalytics.EGender.UNKNOWN;
   }
}
