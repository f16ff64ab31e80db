/*
 * Holds the banner's background colour and the text styles for its title, message and
 * call-to-action.
 */
package com.valraren.tda.ui.banners

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class BannerStyle(
    val backgroundColor: Color,
    val titleStyle: TextStyle,
    val messageStyle: TextStyle,
    val ctaStyle: TextStyle,
)
