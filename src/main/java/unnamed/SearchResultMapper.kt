/*
 * Converts a TemplateMatch into an IndexedMatch, mapping its match rates through the injected
 * mapper.
 */
package unnamed

internal class SearchResultMapper(
    private val mapper: ListMapper<MatchRates, ErrorRates>
) : ListMapper<TemplateMatch, IndexedMatch>() {
    /**
     * A null match throws IllegalStateException, so this mapper never returns null.
     */
    override fun invoke(match: TemplateMatch?): IndexedMatch {
        if (match == null) {
            throw IllegalStateException("Unable to create searchResult")
        } else {
            return IndexedMatch(match.index, mapper(match.matchResult))
        }
    }
}
