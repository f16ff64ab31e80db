/*
 * Composable callable that shows a state's selected value together with its hint through
 * textWithHint.
 */
package com.valraren.tda.components.accommodation.form.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState
import com.valraren.tda.ui.theme.primitives.textWithHint

internal class HintedButtonValueLambda(val state: InternalUiState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null selection becomes an empty string, so textWithHint always receives text.
        val value = state.selectedValue ?: ""
        textWithHint(value, state.hint)
    }
}
