/*
 * Turns a two-argument promo handler into a no-argument callback that, when invoked, passes the
 * captured summary model together with PromoCtaType.CHANGE_PROMO.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.components.excursions.analytics.discount.PromoCtaType
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class ExcursionPromoChangeCallback(
    private val onPromoChange: (ExcursionSummaryUIModel, PromoCtaType) -> Unit,
    private val model: ExcursionSummaryUIModel
) : () -> (Unit) {
    override fun invoke() {
        onPromoChange(model, PromoCtaType.CHANGE_PROMO)
    }
}
