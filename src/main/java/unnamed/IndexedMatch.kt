/*
 * Pairs an integer index with the ErrorRates produced for that position.
 */
package unnamed

class IndexedMatch(
    val index: Int,
    val matchResult: ErrorRates
)
