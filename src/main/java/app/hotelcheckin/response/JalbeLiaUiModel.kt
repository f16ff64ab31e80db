/*
 * Pairs a list of view models with a price footer, defaulting to an empty list and a default
 * footer.
 */
package app.hotelcheckin.response

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.pridevo.uimodels.PriceFooterUIModel

data class JalbeLiaUiModel(
    val data: List<BaseViewModel> = listOf(),
    val footer: PriceFooterUIModel = PriceFooterUIModel()
)
