/*
 * Wraps the configuration fragment's error screen for one error state as a composable lambda. It
 * ignores the flags passed at call time and hands the stored change flags, with the lowest bit
 * forced on, to invokeComposable.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import com.valraren.tda.landetec.base.state.error.ErrorState

private class ErrorStateComposable(
    private val fragment: ExcursionConfigurationFragment,
    private val errorState: ErrorState,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        invokeComposable(composer, changed or 1) { fragment.ShowErrorScreen(errorState) }
    }
}
