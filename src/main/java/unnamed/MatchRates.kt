/*
 * Pairs a false acceptance rate with a false rejection rate, both Double.
 */
package unnamed

interface MatchRates {
   val falseAcceptanceRate: Double

   val falseRejectionRate: Double
}
