package unnamed

import net.wellenix.facesdk.core.FaceAnalytics

/**
 * Holds one age range and gender estimate with the age in years.
 */
class AgeGenderResult(
    val age: FaceAnalytics.EAgeRange,
    val gender: FaceAnalytics.EGender,
    val ageYears: Float
)
