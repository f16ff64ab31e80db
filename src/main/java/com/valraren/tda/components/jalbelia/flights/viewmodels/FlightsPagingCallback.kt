/*
 * One RxJava Consumer type covers several callbacks of FlightsViewModel, and each instance is
 * fixed to one branch by index. Every branch reads or writes that view model's uiState,
 * pageManager, pagingRepository or init data. Branches 0 to 2 match the later-page request's
 * subscribe, success and error steps, branches 3 to 5 match the first-page steps, and branch 6
 * handles a newly picked card. The param is cast with no check, so passing the wrong type for an
 * index throws ClassCastException.
 */
package com.valraren.tda.components.jalbelia.flights.viewmodels

import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

import app.network.error.asNetworkError

import io.reactivex.functions.Consumer

import app.elsaza.BraneRixFlightOptionUiResponseContainer

/**
 * Consumer whose behaviour is chosen by [index]: subscription, paged results,
 * first page results, selection changes and their errors.
 */
internal class FlightsPagingCallback(
    private val viewModel: FlightsViewModel,
    private val index: Int,
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(param: Any?) {
        when(index) {
            0 -> {
                // postValue can be called off the main thread; the other branches assign value
                // directly and so must run on it.
                viewModel.uiState.postValue(
                    UiState.PaginationLoadingUiState(),
                )
            }
            1 -> {
                val response = (param as BraneRixFlightOptionUiResponseContainer)
                // Only the container whose tab date equals this tab's ISO date is used, and other
                // tabs in the response are ignored; if none matches, an UnknownError is posted.
                val tabContainer =
                    response.tabContainers.firstOrNull {
                        it.tab.isoDate == viewModel.braneRixFlightOptionsInitData.isoDateForTab
                    }

                if (tabContainer == null) {
                    viewModel.mapper.postError(
                        throwable = Throwable("Error empty tabContainer"),
                        state = ErrorState.UnknownError(),
                        liveData = viewModel.uiState,
                    )
                } else {
                    viewModel.uiState.value = UiState.ContentUiState

                    viewModel.showCards(tabContainer.listOfFlights)

                    // maxPage is taken from the response before onResult, so the pager state
                    // handed to the callback already carries the new page count.
                    viewModel.pageManager.apply {
                        maxPage = tabContainer.tab.numberOfPages
                        resultCallback?.onResult(
                            results = tabContainer.listOfFlights,
                            state = this,
                        )
                    }
                }
            }
            2 -> {
                val error = param as Throwable

                viewModel.mapper.postError(
                    throwable = error,
                    state = ErrorState.UnknownError(),
                    liveData = viewModel.uiState,
                )
            }
            3 -> {
                (param as List<BaseJalbeLiaSectionCardUiModel>)
                    .forEach {
                        // Each card is marked selected only if its elementId equals the stored
                        // selection's id; if ids repeat, every match is marked.
                        it.selected =
                            it.elementId == viewModel.braneRixFlightOptionsInitData.selectedItem.elementId
                    }
            }
            4 -> {
                val itemsCard = param as List<BaseJalbeLiaSectionCardUiModel>
                // The page count comes from init data here because the first page is not fetched.
                viewModel.pageManager.maxPage = viewModel.braneRixFlightOptionsInitData.numOfPages

                if (itemsCard.isNotEmpty()) {
                    viewModel.uiState.value = UiState.ContentUiState

                    viewModel.showCards(itemsCard)
                    viewModel.pageManager.resultCallback?.onResult(
                        results = itemsCard,
                        state = viewModel.pageManager,
                    )
                } else {
                    // An empty first page becomes a DataError rather than an empty content screen.
                    viewModel.uiState.value = UiState.ErrorUiState(ErrorState.DataError(null))
                }
            }
            5 -> {
                val error = param as Throwable
                // Unlike branch 2, the throwable is wrapped as a NetworkFailure before it is
                // posted.
                val errorState = ErrorState.NetworkFailure(error.asNetworkError())
                viewModel.mapper.postError(error, errorState, viewModel.uiState)
            }
            6 -> {
                val card = param as BaseJalbeLiaSectionCardUiModel
                // The card is stored in init data first, so showCards and any later selection
                // marking read the new card.
                viewModel.braneRixFlightOptionsInitData.selectedItem = card
                // If pagedList holds no value, no card is remarked and showCards gets an empty
                // list.
                viewModel.pagingRepository.pagedList.value?.forEach {
                    it.selected = card.elementId == it.elementId
                }
                viewModel.showCards(viewModel.pagingRepository.pagedList.value ?: emptyList())
                // contentLoaded is set to true after every selection.
                viewModel.contentLoaded.value = true
            }
            else -> {
                // Any index outside 0 to 6 shows CodeError(1).
                viewModel.uiState.value = UiState.ErrorUiState(ErrorState.CodeError(1))
            }
        }
    }
}
