package com.valraren.tda.ui.price

/**
 * the text, value
 * the button cta title
 */
data class BottomPriceModel(
    val textAndValue: Pair<String?, String?>,
    val ctaTitle: String
)
