package unnamed;

import net.wellenix.facesdk.core.FaceAnalytics;

public final class AgeRangeConverter extends ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange> {
   @Override
   public FaceAnalytics.EAgeRange invoke(AgeRangeCode it) {
      Integer id;
      if (it != null) {
         id = it.getId();
      } else {
         id = null;
      }

      FaceAnalytics.EAgeRange range;
      // Each test checks for null first, so a null code is never unboxed.
      if (id != null) {
         // Ids 0 to 3 map to KID, YOUNG, ADULT and SENIOR. A null code or any other id gives
         // UNKNOWN.
         if (id == 0) {
            range = FaceAnalytics.EAgeRange.KID;
            return range;
         }
      }

      if (id != null) {
         if (id == 1) {
            range = FaceAnalytics.EAgeRange.YOUNG;
            return range;
         }
      }

      if (id != null) {
         if (id == 2) {
            range = FaceAnalytics.EAgeRange.ADULT;
            return range;
         }
      }

      if (id != null) {
         if (id == 3) {
            range = FaceAnalytics.EAgeRange.SENIOR;
            return range;
         }
      }

      range = FaceAnalytics.EAgeRange.UNKNOWN;
      return range;
   }
}
