package unnamed

interface GenderCode {
   /**
    * GenderConverter maps 1 to MALE and 0 to FEMALE; anything else becomes UNKNOWN.
    */
   val id: Int
}
