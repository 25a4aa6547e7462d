/*
 * An age estimate given both as a range code and in years, with a gender code.
 */
package unnamed

interface AgeGenderEstimate {
   val age: AgeRangeCode

   val ageYears: Float

   val gender: GenderCode
}
