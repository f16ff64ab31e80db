/*
 * Routes each event from the results view model's streams to a view model action chosen by the
 * type fixed at construction. Depending on that type, it tracks the selection and attaches filter
 * trackers, reports which content card was shown, sets a loading, interstitial-background or form
 * view state, launches a search, or hands on an error. The payload means something different per
 * type: results models for 1 and 3, a Throwable for 4, a Bundle for 6, and it is ignored
 * otherwise. A payload of any other class throws ClassCastException.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.valraren.tda.R
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsViewStateUiModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import functions.ActionConsumer
import kotlinx.coroutines.launch

class ResultsConsumer(
    private val viewModel: ZendeRaListResultsViewModel,
    private val type: Int,
) : ActionConsumer<Any?> {

    override fun accept(t: Any?) {
        // The type selects which stream event this consumer handles
        when(type) {
            // Screen parameters are set before the event is tracked so the event carries them;
            // then both trackers are handed to the view model's search filters.
            0 -> {
                val analytics = viewModel.zendeRaResultsAnalytics
                analytics.screenParameters = mapOf("holidayResultView" to "holidayResultListView")
                analytics.trackEvent(AnalyticsEvents.holidayResultsSelect)
                viewModel.withSearchFilters(SortingTracker(viewModel))
                viewModel.withSearchFilters(FiltersChangedTracker(viewModel))
            }
            1 -> {
                val contentCards = (t as ZendeRaResultsModels).zendeRaResultsPaginationModel.contentCards

                val brazeContentCardAnalyticsVariation =
                    contentCards
                        ?.find {
                            it.extras["screenName"] ==
                                viewModel.zendeRaResultsViewModelMapper
                                    .stringProvider
                                    .getString(R.string.module_config_name_holiday_result)
                        }
                        ?.extras
                        ?.get("hol_results_braze_ab")

                val firstContentCard = contentCards?.find {
                    it.extras["screenName"] ==
                        viewModel.zendeRaResultsViewModelMapper
                            .stringProvider
                            .getString(R.string.module_config_name_holiday_result)
                }

                // When the card list is null or no card's screenName extra matches the localized
                // holiday-result module name, both title and variation are null, and the shown
                // event is still tracked.
                if (firstContentCard != null)
                    viewModel.brazeContentCardAnalytics
                        .trackContentCardShown(
                            firstContentCard.title,
                            brazeContentCardAnalyticsVariation
                        )
                else
                    viewModel.brazeContentCardAnalytics
                        .trackContentCardShown(null, brazeContentCardAnalyticsVariation)
            }
            2 -> viewModel.viewState.value = ZendeRaListResultsViewStateUiModel.LoadingUiState(true)
            3 -> {
                val models = t as ZendeRaResultsModels
                // launchSearch runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch {
                    viewModel.launchSearch(models)
                }
            }
            4 -> viewModel.handleSearchResultError(t!! as Throwable)
            5 -> viewModel.viewState.value = ZendeRaListResultsViewStateUiModel.ShowInterstitialFormBackgroundUiState
            6 -> {
                // The same Bundle first restores the strategy's state and is then passed on with
                // the interstitial form state.
                viewModel.viewModelStrategy.restore(t!! as Bundle)
                viewModel.viewState.value = ZendeRaListResultsViewStateUiModel.ShowFormUiState(
                    HolidayFormType.INTERSTITIAL, t as Bundle
                )
            }
            else -> viewModel.viewState.value = ZendeRaListResultsViewStateUiModel.ShowFormUiState(
                HolidayFormType.INTERSTITIAL, null
            )
        }


    }
}
