package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.ui.compose.invokeComposable
import androidx.compose.runtime.Composer
import com.valraren.tda.components.excursions.analytics.discount.PromoCtaType
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

class ExcursionSummaryContentLambda(
    private final val summary: ExcursionSummaryUIModel,
    private final val showWaterType: (Int) -> String,
    private final val onDiscountCtaClick: (ExcursionSummaryUIModel, PromoCtaType) -> Unit,
    private final val promoType: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of promoType is always set. For example, 2 becomes 3 and 3 stays 3. The
        // changed argument is not passed on. A code title in the callback means an applied code is
        // being changed; an empty one means a code is being added.
        invokeComposable(composer, promoType or 0b0001) {
            DiscountCode(summary, showWaterType) { model, codeTitle ->
                onDiscountCtaClick(model, if (codeTitle.isEmpty()) PromoCtaType.ADD_PROMO else PromoCtaType.CHANGE_PROMO)
            }
        }
    }

}
