package unnamed;

/**
 * An int position paired with the two error rates from MatchRates.
 */
public interface TemplateMatch {
   int getIndex();

   MatchRates getMatchResult();
}
