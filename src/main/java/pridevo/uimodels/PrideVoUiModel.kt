/*
 * Holds everything one screen needs to draw: list content, header, toolbar, price footer and price
 * breakdown.
 */
package pridevo.uimodels

import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.pridevo.uimodels.PriceFooterUIModel
import com.valraren.tda.components.pridevo.uimodels.header.HeaderUiModel
import pricebreakdown.PriceBreakdownUiModel

/**
 * As a data class, two instances are equal only when all five parts are equal.
 */
data class PrideVoUiModel(
    val content: List<BaseViewModel>,
    val footer: PriceFooterUIModel,
    val header: HeaderUiModel,
    val toolbar: ToolbarUiModel,
    val priceBreakdown: PriceBreakdownUiModel,
)
