package unnamed;

public final class TextValue implements FaceDetector.NameProvider {
   public final String value;

   public TextValue(String value) {
      this.value = value;
   }

   @Override
   public String getName() {
      // Returns the stored value as given, including null if the object was built with null.
      return this.value;
   }

}
