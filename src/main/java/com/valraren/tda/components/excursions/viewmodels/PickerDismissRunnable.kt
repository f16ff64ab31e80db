/*
 * An RxJava `Action` that, when run, either hides the picker's loading state (`actionId` 0) or
 * sets its `uiState` to `DismissUiState` (any other id).
 */
package com.valraren.tda.components.excursions.viewmodels

import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import io.reactivex.functions.Action

public class PickerDismissRunnable(private val owner: ExcursionPickerViewModel2,
                                   private val actionId: Int) : Action {
    override fun run() {
        when(actionId) {
            0 -> owner.showLoading(false)
            else -> owner.uiState.value = ExcursionPickerUIState.DismissUiState
        }
    }
}
