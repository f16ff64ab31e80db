/*
 * Pairs an optional title with an amount already formatted as text; both default to null.
 */
package com.valraren.tda.components.excursions.models

data class TotalPriceConfig(
    val title: String? = null,
    val amountAsText: String? = null
)
