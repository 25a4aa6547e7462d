package unnamed;

/**
 * getVersion and getSettings return what was passed in, exactly as stored.
 */
public final class LabeledSource implements FaceRecognizer.RecognizerInfo {
   public final String version;
   public final FaceRecognizer.SearchConfig settings;

   public LabeledSource(String version, FaceRecognizer.SearchConfig settings) {
      this.version = version;
      this.settings = settings;
   }

   @Override
   public String getVersion() {
      return this.version;
   }

   @Override
   public FaceRecognizer.SearchConfig getSettings() {
      return this.settings;
   }

}
