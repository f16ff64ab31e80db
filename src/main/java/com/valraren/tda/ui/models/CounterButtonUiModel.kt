/*
 * Bundles a vector icon with separate enabled and disabled colors and an optional content
 * description that defaults to null.
 */
package com.valraren.tda.ui.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class CounterButtonUiModel(
    val icon: ImageVector,
    val enabledColor: Color,
    val disabledColor: Color,
    val contentDescription: String? = null
)
