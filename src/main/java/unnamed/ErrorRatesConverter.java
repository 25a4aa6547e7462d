package unnamed;

public final class ErrorRatesConverter extends ListMapper<MatchRates, ErrorRates> {
   @Override
   public ErrorRates invoke(MatchRates it) {
      // For null input both rates become 0.0 instead of throwing.
      return new ErrorRates(it != null ? it.getFalseAcceptanceRate() : 0.0D, it != null ? it.getFalseRejectionRate() : 0.0D);
   }
}
