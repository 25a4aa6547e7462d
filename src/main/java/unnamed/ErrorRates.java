package unnamed;

/**
 * Both fields are final. ErrorRatesConverter sets both to 0.0 when its input is null.
 */
public final class ErrorRates {
   public final double falseAcceptanceRate;
   public final double falseRejectionRate;

   public ErrorRates(double falseAcceptanceRate, double falseRejectionRate) {
      super();
      this.falseAcceptanceRate = falseAcceptanceRate;
      this.falseRejectionRate = falseRejectionRate;
   }
}
