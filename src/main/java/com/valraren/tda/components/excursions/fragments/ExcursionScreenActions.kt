package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

/**
 * What the summary screen does on its taps: [onHandleCta] for the book CTA, [onDiscountClicked]
 * for the promo-code links, which pass the applied code title ("" when none is applied).
 */
class ExcursionScreenActions(
    val onHandleCta: (ExcursionSummaryUIModel) -> Unit,
    val onDiscountClicked: (ExcursionSummaryUIModel, String) -> Unit
) {
    val onAddDiscountEvent: (ExcursionSummaryUIModel, String) -> Unit
        get() = onDiscountClicked
}
