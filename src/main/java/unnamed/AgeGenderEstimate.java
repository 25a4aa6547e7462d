package unnamed;

public interface AgeGenderEstimate {
   AgeRangeCode getAge();

   /**
    * A float age, kept separate from the coded range that getAge returns.
    */
   float getAgeYears();

   GenderCode getGender();
}
