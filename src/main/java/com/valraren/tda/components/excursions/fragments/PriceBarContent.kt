/*
 * Draws the footer price bar for the excursion summary, showing the total title and value with a
 * call-to-action button whose click runs CtaClickAction.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.excursions.viewmodels.ExcursionSummaryState
import com.valraren.tda.ui.price.BottomPriceModel
import com.valraren.tda.ui.price.FooterPrice

internal class PriceBarContent(
    private val state: ExcursionSummaryState,
    private val fragment: ExcursionSummaryFragment
) {

    @Composable
    operator fun invoke() {
        // Nothing is drawn while state.model is null; each composition that has a model builds a
        // new CtaClickAction bound to that model.
        state.model?.let { model ->
            FooterPrice(
                modifier = Modifier,
                onClick = CtaClickAction(fragment, model),
                bottomPriceModel = BottomPriceModel(
                    textAndValue = Pair(model.totalTitle, model.totalPriceValue),
                    ctaTitle = model.ctaText
                )
            )
        }
    }
}
