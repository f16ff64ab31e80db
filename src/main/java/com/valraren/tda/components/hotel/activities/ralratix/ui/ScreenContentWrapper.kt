/*
 * Composable wrapper that renders GuardianCtaSave with the modifier, string resolver and back
 * callback fixed at construction. It computes nothing itself.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ScreenContentWrapper(
    private val modifier: Modifier,
    private val stringResolver: (Int) -> String,
    private val onBack: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        GuardianCtaSave(
            modifier,
            stringResolver,
            onBack
        )
    }
}
