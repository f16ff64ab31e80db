/*
 * A callable object that inverts a boolean MutableState on every call, for example true to false.
 */
package com.valraren.tda.ui.text

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
