/*
 * Bundles the display values of a summary screen as read-only properties of a data class
 * implementing ExcursionSummaryUIModel, so code typed against that interface can use it.
 */
package com.valraren.tda.components.meltemex.models

import android.text.Spanned
import com.valraren.tda.components.excursions.models.DiscountUIModel
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

/**
 * Only totalDescription, totalDiscount and promoErrorMessage default to null; description is
 * styled Spanned text.
 */
data class MeltemexSummaryUIModel(
    override val toolbarTitle: String,
    override val ctaText: String,
    override val title: String,
    override val date: String,
    override val imageUrl: String,
    override val description: Spanned,
    override val costs: List<Pair<String, String>>,
    override val totalPriceText: String,
    override val totalPriceValue: String,
    override val totalTitle: String,
    override val totalDescription: String? = null,
    override val totalDiscount: DiscountUIModel? = null,
    override val paymentDeepLink: String,
    override val promoErrorMessage: String? = null
) : ExcursionSummaryUIModel
