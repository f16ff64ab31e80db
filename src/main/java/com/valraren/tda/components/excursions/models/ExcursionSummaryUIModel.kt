/*
 * Contract for the values an excursion summary screen shows, from title and costs to totals,
 * discount and payment link.
 */
package com.valraren.tda.components.excursions.models

import android.text.Spanned

interface ExcursionSummaryUIModel {
    val ctaText: String
    val paymentDeepLink: String
    val imageUrl: String
    val toolbarTitle: String
    val title: String
    /**
     * As a `Spanned`, the description can carry styled text.
     */
    val description: Spanned
    val date: String
    val costs: List<Pair<String, String>>
    val totalTitle: String
    val totalPriceValue: String
    val totalPriceText: String
    val totalDescription: String?
    val totalDiscount: DiscountUIModel?
    val promoErrorMessage: String?
}
