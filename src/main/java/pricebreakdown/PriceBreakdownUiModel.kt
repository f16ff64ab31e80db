/*
 * Pairs a title string with a list of view models as its content.
 */
package pricebreakdown

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class PriceBreakdownUiModel(
    val title: String,
    val content: List<BaseViewModel>
)
