/*
 * A callable action that shows a confirm dialog by writing true to the shared state.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.runtime.MutableState

internal class ShowConfirmDialogAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
