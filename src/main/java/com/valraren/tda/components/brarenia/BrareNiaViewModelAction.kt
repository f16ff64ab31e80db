package com.valraren.tda.components.brarenia

import com.valraren.tda.components.brarenia.models.EditBrareNiaWalletUIState
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import io.reactivex.functions.Action

/**
 * Implementation of the [Action] interface.
 * Handles the completion of saving a document to the wallet:
 * action 0 tracks the added document, any other action dismisses the screen.
 *
 * @property viewModel The viewModel instance for which the action has to be completed.
 * @param action 0 for tracking, any other value for dismissing.
 */
class BrareNiaViewModelAction(
    private val viewModel: BrareNiaWalletViewModel,
    private val action: Int
) :
    Action {
    /**
     * Action 0 only tracks and does not dismiss. Dismissal must come from a second instance built
     * with a non-zero action.
     */
    override fun run() {
        when (action) {
            0 -> {
                viewModel.analytics.run {
                    // This is set before trackEvent so the event carries this context data.
                    contextData = mapOf("document_added" to "document_added")
                    trackEvent(AnalyticsEvents.MoreAnalyticsEvents.saveToTravelWallet)
                }
            }
            else -> viewModel.dismissLiveData.value =
                EditBrareNiaWalletUIState.Dismiss
        }
    }
}
