/*
 * Captures a modifier, guardian-child register state, screen actions, a string lookup and a
 * deregister callback, then renders ConsentInfo with them when invoked, so the form can be handed
 * around as a plain composable.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterUiState

/**
 * Values are fixed at construction; a new state or callback needs a new instance, since nothing
 * here re-reads or replaces them.
 */
internal class RalraTixFormScreenLambda(
    private val modifier: Modifier,
    private val state: RalraTixGuardianChildRegisterUiState,
    private val screenActions: RalraTixGuardianChildRegisterScreenActions,
    private val stringProvider: (Int) -> String,
    private val onAction: () -> Unit
) : @Composable () -> Unit {
    /**
     * Passes every captured value to ConsentInfo by name, so parameter order there cannot
     * mismatch; onAction travels separately from screenActions.
     */
    @Composable
    override fun invoke() = ConsentInfo(
        modifier = modifier,
        uiState = state,
        screenActions = screenActions,
        translate = stringProvider,
        onDeregister = onAction
    )
}
