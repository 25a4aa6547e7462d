package unnamed

interface AgeRangeCode {
   /**
    * AgeRangeConverter knows ids 0 to 3; any other id gives UNKNOWN.
    */
   val id: Int
}
