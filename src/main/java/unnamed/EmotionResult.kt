package unnamed

interface EmotionResult {
   /**
    * EmotionConverter passes this value through unchanged; for a null result it uses 1.0 instead.
    */
   val confidence: Float

   val emotion: EmotionCode?
}
