/*
 * Function object that writes false into the given Boolean state each time it is invoked.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.runtime.MutableState

internal class ResetStateSetter(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
