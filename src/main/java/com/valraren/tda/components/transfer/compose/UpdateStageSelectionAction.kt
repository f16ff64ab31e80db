package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.MutableState

/**
 * Stores the selected stage index in the given state.
 */
internal class UpdateStageSelectionAction(private val stageState: MutableState<Int>) : Function1<Int, Unit> {
    /**
     * The index is stored as given, with no range check against the number of stages.
     */
    override fun invoke(index: Int) {
        stageState.value = index
    }
}
