/*
 * A positive-button callback that sets the shared state to false, closing the dialog.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.runtime.MutableState

internal class HideDialogOnOkAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
