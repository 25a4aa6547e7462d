package unnamed;

import net.wellenix.facesdk.core.FaceAnalytics;

public final class AgeRangeConverter extends ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange> {
   @Override
   public FaceAnalytics.EAgeRange invoke(AgeRangeCode it) {
      Integer id = it != null ? it.getId() : null;

      // Each test checks for null first, so a null code is never unboxed.
      if (id != null) {
         // Ids 0 to 3 map to KID, YOUNG, ADULT and SENIOR. A null code or any other id gives
         // UNKNOWN.
         if (id == 0) {
            return FaceAnalytics.EAgeRange.KID;
         }
      }

      if (id != null) {
         if (id == 1) {
            return FaceAnalytics.EAgeRange.YOUNG;
         }
      }

      if (id != null) {
         if (id == 2) {
            return FaceAnalytics.EAgeRange.ADULT;
         }
      }

      if (id != null) {
         if (id == 3) {
            return FaceAnalytics.EAgeRange.SENIOR;
         }
      }

      return FaceAnalytics.EAgeRange.UNKNOWN;
   }
}
