/*
 * Composable callable bound to one InternalUiState. It passes the state's highlighted flag and
 * label to textLabelWithShake.
 */
package com.valraren.tda.components.accommodation.form.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.accommodation.form.models.ui.InternalUiState
import com.valraren.tda.ui.theme.primitives.textLabelWithShake

internal class HighlightedButtonLabelLambda(val state: InternalUiState) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        textLabelWithShake(state.highlighted, state.label)
    }
}
