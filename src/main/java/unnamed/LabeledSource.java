package unnamed;

/**
 * getVersion returns label and getSettings returns source, both stored exactly as passed in.
 */
public final class LabeledSource implements FaceRecognizer.RecognizerInfo {
   public final String label;
   public final FaceRecognizer.SearchConfig source;

   public LabeledSource(String label, FaceRecognizer.SearchConfig source) {
      this.label = label;
      this.source = source;
   }

   @Override
   public String getVersion() {
      return this.label;
   }

   @Override
   public FaceRecognizer.SearchConfig getSettings() {
      return this.source;
   }

}
