/*
 * A single Consumer whose behaviour is picked by an integer kind given at construction. The view
 * model creates one per callback slot of its streams. Kinds 0 and 2 handle subscription, 1 and 3
 * handle errors, 4 applies a new card model and adjusts the total price, and any other kind posts
 * a code error. The item is cast without checks, so pairing a kind with a stream of the wrong type
 * throws ClassCastException.
 */
package com.valraren.tda.components.jalbelia.flights.viewmodels

import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.data.models.generic.PaxType
import io.reactivex.functions.Consumer
import app.network.error.asNetworkError

/**
 * Callback for the view model's streams; [kind] selects which subscription,
 * error or result handling is applied.
 */
class FlightViewModelConsumer(
    private val viewModel: BraneRixStopoverViewModel,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(item: Any?) {
        when (kind) {
            0 -> {
                viewModel.loading = true
                // Shows full-screen loading and is used as reload's subscribe hook.
                viewModel.state.value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
            }
            1 -> {
                viewModel.errorHandler.postError(item as Throwable, ErrorState.EmptyError(), viewModel.state)
            }
            2 -> {
                viewModel.loading = true
                viewModel.state.value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
            }
            3 -> {
                viewModel.loading = false
                // Load failures are posted as network failures built from the throwable.
                viewModel.errorHandler.postError(item as Throwable, ErrorState.NetworkFailure(item.asNetworkError()), viewModel.state)
            }
            // The first model only gets stored, because with no previous card there is nothing to
            // diff against.
            4 -> {
                val model = item as BaseJalbeLiaSectionCardUiModel
                val oldModel = viewModel.cardModel.value
                if (oldModel != null) {
                    // Infants are not counted. For example, two adults and one infant give paxSize
                    // 2.
                    val paxSize = viewModel.passengers?.let { paxList ->
                        paxList.count { it.paxType != PaxType.Type.INFANT }
                    } ?: 1
                    viewModel.currentTotalPrice = viewModel.priceFormatter.priceDifference(
                        model,
                        oldModel.price to oldModel.priceType,
                        viewModel.priceType,
                        viewModel.currentTotalPrice,
                        paxSize
                    )
                }
                // Stored after the price update, so the next kind 4 call diffs against this model.
                viewModel.cardModel.value = model
            }
            else -> {
                // Any kind other than 0 to 4 posts this error state instead of throwing.
                val state = ErrorState.CodeError(1)
                viewModel.state.value = UiState.ErrorUiState(state)
            }
        }
    }
}
