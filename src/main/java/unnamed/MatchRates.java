package unnamed;

/**
 * ErrorRatesConverter reads this and copies both rates in this order.
 */
public interface MatchRates {
   double getFalseAcceptanceRate();

   double getFalseRejectionRate();
}
