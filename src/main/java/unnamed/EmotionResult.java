package unnamed;

public interface EmotionResult {
   /**
    * EmotionConverter passes this value through unchanged; for a null result it uses 1.0 instead.
    */
   float getConfidence();

   EmotionCode getEmotion();
}
