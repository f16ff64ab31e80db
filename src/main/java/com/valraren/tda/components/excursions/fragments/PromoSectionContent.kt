/*
 * Renders the promo-code call-to-action for a summary model, passing the label lookup, the model
 * and the click callback to PromoCodeCta unchanged; the callback's second argument is a String.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.components.excursions.analytics.discount.PromoCtaType
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class PromoSectionContent(

    private val labelProvider: (Int) -> String,

    private val model: ExcursionSummaryUIModel,

    private val onPromoClick: (ExcursionSummaryUIModel, String) -> Unit
) {

    @Composable
    operator fun invoke() {
        PromoCodeCta(labelProvider, model, onPromoClick)
    }
}
