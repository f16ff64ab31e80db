/*
 * Holds the hotel check-in screen state: a title, list models, a call to action, whether it is
 * enabled, and an optional network error.
 */
package checkin.ui

import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.models.generic.CallToAction

data class HotelCheckInUiModel(
    val title: String,
    val listModels: List<BaseViewModel>,
    val cta: CallToAction,
    val ctaEnabled: Boolean,
    val error: NetworkErrorModel?
)
