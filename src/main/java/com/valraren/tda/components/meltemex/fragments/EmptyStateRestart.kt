/*
 * Composable lambda object that draws ShowEmptyStateView with the captured error state and retry
 * callback whenever Compose invokes it.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.landetec.base.state.error.ErrorState

class EmptyStateRestart(
    private val state: ErrorState,
    private val onRetry: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ShowEmptyStateView(state, onRetry)
    }
}
