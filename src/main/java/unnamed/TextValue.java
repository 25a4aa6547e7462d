package unnamed;

public final class TextValue implements FaceDetector.NameProvider {
   public final String name;

   public TextValue(String name) {
      this.name = name;
   }

   @Override
   public String getName() {
      // Returns the stored name as given, including null if the object was built with null.
      return this.name;
   }

}
