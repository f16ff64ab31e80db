package com.valraren.tda.components.excursions.fragments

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
        // changed argument is not passed on.
        DiscountCode(summary, showWaterType, onDiscountCtaClick, composer, promoType or 0b0001)
    }

}
