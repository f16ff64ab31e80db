/*
 * Renders CtaSave with the modifier, text and click callback fixed at construction.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ModifierTextActionComposable(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() = CtaSave(
        modifier = modifier,
        text = text,
        onClick = onClick
    )
}
