package unnamed;

public interface EmotionCode {
   /**
    * Ids 0 to 3 map to neutral, happy, angry and surprise; every other id maps to UNKNOWN.
    */
   int getId();
}
