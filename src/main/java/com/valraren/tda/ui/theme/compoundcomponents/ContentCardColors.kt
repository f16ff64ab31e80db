/*
 * Groups the colours a content card uses for its background, stroke, title, description and cta.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.ui.graphics.Color

data class ContentCardColors(
    val background: Color,
    val backgroundStroke: Color,
    val title: Color,
    val description: Color,
    val cta: Color,
)
