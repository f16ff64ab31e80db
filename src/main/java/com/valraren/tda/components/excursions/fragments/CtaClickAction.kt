/*
 * Forwards a price-bar click to the fragment's screen actions, reading screenActions.value only at
 * click time, so whichever handler is current then receives the captured model.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

internal class CtaClickAction(
    private val fragment: ExcursionSummaryFragment,
    private val model: ExcursionSummaryUIModel
) : Function0<Unit> {

    override operator fun invoke() {
        fragment.screenActions.value.onHandleCta(model)
    }
}
