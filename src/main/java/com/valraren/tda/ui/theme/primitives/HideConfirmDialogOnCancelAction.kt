/*
 * A callable action that hides a dialog by writing false to the shared state.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.runtime.MutableState

internal class HideConfirmDialogOnCancelAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
