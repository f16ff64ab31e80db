package app.branerix.viewmodel

import app.hotelcheckin.response.JalbeLiaDataModel
import app.iab.BraneRixViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import io.reactivex.functions.Consumer

/**
 * Success callback of [BraneRixViewModel.selectElement]: stores the loaded cards, their currency
 * and card source, marks the card with [selectedElementId] (or the card the response already
 * selects) and starts the running total at [upgradeAmount], the initial or restored total.
 * [cause] is the view model's code for this callback.
 */
class SectionUpdateConsumer(
    private val viewModel: BraneRixViewModel,
    private val selectedElementId: String,
    private val upgradeAmount: Float,
    private val subpageLookUp: Boolean,
    private val cause: Int
) : Consumer<JalbeLiaDataModel> {

    override fun accept(data: JalbeLiaDataModel) {
        val cards = data.cardUiModel
        // The currency must be set before the total, whose observer formats it.
        viewModel.currency = data.currency
        viewModel.contentSource = data.postData
        viewModel.currentTotalPrice = upgradeAmount
        viewModel.selectedCard = cards.firstOrNull { it.elementId == selectedElementId }
            ?: cards.firstOrNull { it.selected }
        viewModel.cardsLiveData.value = cards
        // A subpage lookup without any card has nothing to show.
        viewModel.stateLiveData.value = if (subpageLookUp && cards.isEmpty()) {
            UiState.ErrorUiState(ErrorState.EmptyError())
        } else {
            UiState.ContentUiState
        }
    }
}
