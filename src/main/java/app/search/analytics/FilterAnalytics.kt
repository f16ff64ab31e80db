package app.search.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.filters.FiltersStabilityHolder
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import app.search.filters2.FiltersModelMapper
import appcontext.ContextProvider

/**
 * Sends filter-related screen events through AnalyticsHelper.
 */
@StabilityInferred(parameters = 0)
class FilterAnalytics(
    val contextProvider: ContextProvider,
    val filters: FiltersStabilityHolder,
    val paramsBuilder: SearchResultsParamsBuilder
) : AnalyticsHelper() {

    val stateMapper = FiltersModelMapper

    fun trackEditSearch() {
        // Each call replaces contextData with a new map instead of adding to the previous one.
        contextData = mapOf(
            "editSearchOption" to "filter"
        )
        trackScreen(
            MoreAnalyticsEvents.editSearch
        )
    }
    fun trackEmptyResults(filtersSelected: String, sortByPrice: String) {
        contextData = mapOf(
            "holResultsEmpty" to filtersSelected,
            "filtersSelected" to sortByPrice,
        )
        trackScreen(
            AnalyticsEvents.holidayResultsEmpty
        )
    }

    class AnalyticsMarker
}
