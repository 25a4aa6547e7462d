package unnamed;

/**
 * first, second and third back getPath, getLabel and getKeyName in that order. None of them is
 * checked for null.
 */
public final class TripleString implements FaceAnalyzer.AnalyzerInfo {
   public final String first;
   public final String second;
   public final String third;

   public TripleString(String first, String second, String third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public String getPath() {
      return this.first;
   }

   @Override
   public String getLabel() {
      return this.second;
   }

   @Override
   public String getKeyName() {
      return this.third;
   }

}
