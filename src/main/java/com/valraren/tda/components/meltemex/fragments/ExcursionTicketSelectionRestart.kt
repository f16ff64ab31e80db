/*
 * Composable lambda object that draws ExcursionTicketSelectionScreen for one captured
 * TicketSelectionUIModel and its ScreenActions each time it is composed.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel

class ExcursionTicketSelectionRestart(
    private val model: TicketSelectionUIModel,
    private val actions: ScreenActions
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExcursionTicketSelectionScreen(model, actions)
    }
}
