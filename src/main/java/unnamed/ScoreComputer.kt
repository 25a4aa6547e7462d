/*
 * Scores a match as the mean of one minus the false rejection rate and the false acceptance rate.
 */
package unnamed

class ScoreComputer(
    private val match: ErrorRates
) : () -> Float {
    override fun invoke(): Float {
        // For example, a false rejection rate of 0.2 and a false acceptance rate of 0.1 give 0.5 ×
        // (0.8 + 0.1) = 0.45.
        return (0.5f * ((1 - match.falseRejectionRate) + match.falseAcceptanceRate)).toFloat()
    }
}
