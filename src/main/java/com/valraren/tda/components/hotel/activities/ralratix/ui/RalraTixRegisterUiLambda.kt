package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState

/**
 * Bundles GuardianSignature's arguments into one object; invoking it renders the signature section with
 * exactly these captured values.
 */
@Suppress("LongParameterList")
internal class RalraTixRegisterUiLambda(
    private val modifier: Modifier,
    private val state: RalraTixAddEditGuardianUiState,
    private val stringProvider: (Int) -> String,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = GuardianSignature(modifier, state, stringProvider, onClick)
}
