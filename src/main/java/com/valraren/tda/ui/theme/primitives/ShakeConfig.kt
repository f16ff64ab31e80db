/*
 * Pairs a text color with an error color; instances compare by value.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.ui.graphics.Color

data class ShakeConfig(
    val textColor: Color,
    val errorColor: Color
)
