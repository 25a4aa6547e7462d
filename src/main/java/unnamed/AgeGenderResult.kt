package unnamed

import net.wellenix.facesdk.core.FaceAnalytics

/**
 * Holds one age range and gender estimate with its confidence.
 */
class AgeGenderResult(
    val age: FaceAnalytics.EAgeRange,
    val gender: FaceAnalytics.EGender,
    val confidence: Float
)
