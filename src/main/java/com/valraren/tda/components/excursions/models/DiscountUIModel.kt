/*
 * Discount display strings: the three discount fields default to empty, the original price fields
 * to null.
 */
package com.valraren.tda.components.excursions.models

data class DiscountUIModel(
    val discountValue: String = "",
    val discountCodeTitle: String = "",
    val discountCodeValue: String = "",
    val originalPriceTitle: String? = null,
    val originalPriceValue: String? = null,
)
