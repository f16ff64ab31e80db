package com.valraren.tda.components.jalbelia.models

/**
 * Pairs the text to display with its link target; both are required.
 */
data class PriceBreakDownInfoLink(
    val text: String,
    val link: String
)
