/*
 * Holds the three colors a transfer route is drawn with.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.ui.graphics.Color

data class TransferRouteColors(
    val primary: Color,
    val text: Color,
    val surface: Color,
)
