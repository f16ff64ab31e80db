package app.search.analytics

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.Pair
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsViewStateUiModel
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
            MoreAnalyticsEvents.editSearch.first
        )
    }
    fun trackEmptyResults(filtersSelected: String, sortByPrice: String) {
        contextData = mapOf(
            "holResultsEmpty" to filtersSelected,
            "filtersSelected" to sortByPrice,
        )
        trackScreen(
            AnalyticsEvents.holidayResultsEmpty.first
        )
    }

    /** The parameters sent with the next event; the same map as contextData. */
    var eventParameters: Map<String, Any?>?
        get() = contextData
        set(value) {
            contextData = value
        }

    /** The parameters sent with the next screen or event; the same map as contextData. */
    var screenParameters: Map<String, Any?>?
        get() = contextData
        set(value) {
            contextData = value
        }

    fun track(event: Pair<String, String?>) {
        trackEvent(event)
    }

    /** Tracks a screen with its properties, sent to Tealium as well. */
    override fun trackScreen(screenName: String, properties: Map<String, Any?>?) {
        contextData = properties
        trackAction(screenName, properties)
        trackScreen(screenName)
    }

    /** A page of results was mapped; only results actually shown are tracked. */
    fun trackSearchResults(state: ZendeRaListResultsViewStateUiModel) {
        if (state is ZendeRaListResultsViewStateUiModel.DisplayDataUiState) {
            trackScreen(AnalyticsEvents.holidayResultsLoad.first)
        }
    }

    /** The search found nothing; the filters selected at the time go with the event. */
    fun trackNoResults(filters: FiltersEntity) {
        trackEmptyResults("true", filters.selectedFilters.joinToString("|"))
    }

    /** The filters in force for the results: their type ("Filters" or "API") and key. */
    fun trackFilters(filterType: String, filtersSelected: String) {
        contextData = mapOf(
            "filterType" to filterType,
            "filtersSelected" to filtersSelected
        )
        trackEvent(AnalyticsEvents.zendeRaFilter)
    }

    /** The filters were opened again from their start. */
    fun trackReset() {
        trackFilters("Reset", "")
    }

    /** The results were reset from the no-results state. */
    fun trackResetResults() {
        trackFilters("ResetResults", "")
    }

    class AnalyticsMarker
}
