/*
 * A dismiss callback that hides a dialog by writing false to its shared state.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.runtime.MutableState

internal class HideConfirmDialogOnDismissAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
