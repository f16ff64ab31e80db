/*
 * Analytics helper that carries the filter holder, the search results params builder and the
 * FiltersModelMapper object.
 */
package app.filters.analytics

import app.search.analytics.SearchResultsParamsBuilder
import app.search.filters2.FiltersModelMapper
import com.valraren.tda.components.filters.FiltersStabilityHolder
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class FilterAnalyticsEvent(
    val filters: FiltersStabilityHolder,
    val tracker: SearchResultsParamsBuilder
) : AnalyticsHelper() {

    val modelMapper = FiltersModelMapper

    companion object
}
