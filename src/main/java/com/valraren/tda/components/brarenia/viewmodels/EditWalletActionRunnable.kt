/*
 * RxJava Action bound to an edit view model. Code 0 records the save-changes analytics event with
 * its context data, and any other code sets the edit state to Dismiss.
 */
package com.valraren.tda.components.brarenia.viewmodels

import com.valraren.tda.components.brarenia.models.EditBrareNiaWalletUIState
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import io.reactivex.functions.Action

public class EditWalletActionRunnable(
    public val viewModel: EditBrareNiaWalletViewModel,
    public val action: Int
) : Action {

    override fun run() {
        when (action) {
            0 -> {
                viewModel.analytics.contextData = mapOf("save_changes" to "save_changes")
                viewModel.analytics.trackEvent(
                    AnalyticsEvents.MoreAnalyticsEvents.travelWalletEditSave
                )
            }
            else -> {
                // Dismiss replaces whatever document state was being shown.
                viewModel.editState.setValue(EditBrareNiaWalletUIState.Dismiss)
            }
        }
    }
}
