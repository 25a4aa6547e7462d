package unnamed

import net.wellenix.facesdk.core.FaceAnalytics

/** Compares two emotions by their confidence. */
internal class EmotionConfidenceComparator private constructor( ) : Comparator<FaceAnalytics.Emotion> {

    /** Returns the difference of the confidences of [obj1] and [obj2], each scaled by 10000 and truncated to Int. */
    override fun compare(obj1: FaceAnalytics.Emotion, obj2: FaceAnalytics.Emotion): Int {
        val conf1 = obj1.confidence * 10000F
        val conf2 = obj2.confidence * 10000F
        // Confidences in the same step of 0.0001 compare equal. For example, 0.50004 and 0.5 both
        // truncate to 5000. Truncating each before subtracting keeps the order transitive.
        return conf1.toInt() - conf2.toInt()
    }

    companion object {
        /** Stateless instance. */
        val instance = EmotionConfidenceComparator()
    }

}
