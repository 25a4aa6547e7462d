package unnamed;

import net.wellenix.facesdk.core.FaceAnalytics;

public final class EmotionConverter extends ListMapper<EmotionResult, FaceAnalytics.Emotion> {
   @Override
   public FaceAnalytics.Emotion invoke(EmotionResult it) {
      EmotionCode code = it != null ? it.getEmotion() : null;
      Integer id = code != null ? code.getId() : null;

      FaceAnalytics.EEmotion emotion;
      // These labelled blocks act as a switch. Breaking out of neutral falls through to the
      // NEUTRAL assignment, and breaking out of resolved skips it.
      resolved: {
         neutral: {
            // Every test checks for null first, because comparing a null Integer with an int would
            // throw on unboxing.
            if (id != null) {
               if (id == 0) {
                  break neutral;
               }
            }

            if (id != null) {
               if (id == 1) {
                  emotion = FaceAnalytics.EEmotion.HAPPY;
                  break resolved;
               }
            }

            if (id != null) {
               if (id == 2) {
                  emotion = FaceAnalytics.EEmotion.ANGRY;
                  break resolved;
               }
            }

            if (id != null) {
               if (id == 3) {
                  emotion = FaceAnalytics.EEmotion.SURPRISE;
                  break resolved;
               }
            }

            // A null result, a null code, or any id outside 0 to 3 ends here as UNKNOWN.
            emotion = FaceAnalytics.EEmotion.UNKNOWN;
            break resolved;
         }

         emotion = FaceAnalytics.EEmotion.NEUTRAL;
      }

      // A null result keeps confidence 1.0, so null input gives UNKNOWN at 1.0.
      return new FaceAnalytics.Emotion(emotion, it != null ? it.getConfidence() : 1.0F);
   }
}
