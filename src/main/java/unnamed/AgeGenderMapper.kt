/*
 * Converts a native age and gender estimate into an AgeGenderResult by passing age range and
 * gender through the injected mappers and copying the year estimate unchanged.
 */
package unnamed

import net.wellenix.facesdk.core.FaceAnalytics

internal class AgeGenderMapper(
    private val ageRangeMapper: ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange>,
    private val genderMapper: ListMapper<GenderCode, FaceAnalytics.EGender>,
) : ListMapper<AgeGenderEstimate, AgeGenderResult>() {
    override fun invoke(result: AgeGenderEstimate?): AgeGenderResult {
        // A null estimate throws IllegalStateException instead of producing a result.
        result ?: error("Unable to create ageGender")
        return AgeGenderResult(
            ageRangeMapper(result.age),
            genderMapper(result.gender),
            result.ageYears
        )
    }
}
