/*
 * One hit from a template search: an Int index and its match rates.
 */
package unnamed

interface TemplateMatch {
   val index: Int

   val matchResult: MatchRates
}
