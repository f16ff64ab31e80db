package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.components.search.recentsearches.extras.ZendeRaResultExtras
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import convert.orZero

/**
 * Tracks the holiday map event and opens the results of the current search request.
 *
 * @param owner is a reference to the fragment, whose arguments and view model are used.
 */
internal class OpenSearchResultsAction(private val owner: ZendeRaResultsFragment) : () -> Unit {
    override fun invoke() {
        // Without fragment arguments nothing is tracked and nothing is opened.
        owner.arguments?.also { data ->
            val viewModel = owner.resultsViewModel
            val analytics = viewModel.zendeRaResultsAnalytics
            // Set before tracking; this replaces whatever parameters the analytics object held.
            analytics.eventParameters = mapOf("holiday_map" to "holiday_map")
            analytics.track(AnalyticsEvents.holResultsMap)
            val requestData = viewModel.pagingRepository.currentRequestData()
            // With no stored request data the event is still tracked, but the map is not opened.
            if (requestData != null) {
                // Missing form request fields pass as null, adult and child counts fall back to 0,
                // and the children's ages are always null. An absent ITEM_TYPE reads as 0.
                viewModel.routeFactory.openZendeRaResultsMap(
                    ZendeRaResultExtras(
                        numOfResults = viewModel.pagingRepository.state.value.initialNumOfResults,
                        from = requestData.zendeRaFormRequest?.from,
                        to = requestData.zendeRaFormRequest?.to,
                        departureDate = requestData.zendeRaFormRequest?.departureDate,
                        flexible = requestData.zendeRaFormRequest?.flexible,
                        duration = requestData.zendeRaFormRequest?.durations,
                        numberOfAdults = requestData.zendeRaFormRequest?.numberOfAdults.orZero(),
                        numberOfChildren = requestData.zendeRaFormRequest?.numberOfChildren.orZero(),
                        childrenAges = null,
                        sortId = requestData.sortId,
                        filters = requestData.filters
                    ),
                    data.getInt("ITEM_TYPE")
                )
            }
        }
    }
}
