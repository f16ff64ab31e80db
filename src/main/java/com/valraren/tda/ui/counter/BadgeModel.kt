/*
 * Holds a badge's label, fill colour and diameter, defaulting to 18dp.
 */
package com.valraren.tda.ui.counter

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BadgeModel(
    val text: String,
    val color: Color,
    val size: Dp = 18.dp
)
