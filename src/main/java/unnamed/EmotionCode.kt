package unnamed

interface EmotionCode {
   /**
    * Ids 0 to 3 map to neutral, happy, angry and surprise; every other id maps to UNKNOWN.
    */
   val id: Int
}
