package unnamed;

/**
 * None of the three names is checked for null.
 */
public final class TripleString implements FaceAnalyzer.AnalyzerInfo {
   public final String emotionsName;
   public final String ageGenderName;
   public final String faceQualityName;

   public TripleString(String emotionsName, String ageGenderName, String faceQualityName) {
      this.emotionsName = emotionsName;
      this.ageGenderName = ageGenderName;
      this.faceQualityName = faceQualityName;
   }

   @Override
   public String getEmotionsName() {
      return this.emotionsName;
   }

   @Override
   public String getAgeGenderName() {
      return this.ageGenderName;
   }

   @Override
   public String getFaceQualityName() {
      return this.faceQualityName;
   }

}
