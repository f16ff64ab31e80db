/*
 * Groups section card UI models, a nullable configuration card source and a currency into one
 * immutable value.
 */
package app.hotelcheckin.response

import app.iab.BraneRixViewModel
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.data.models.generic.Currency

data class JalbeLiaDataModel(
    val cardUiModel: List<BaseJalbeLiaSectionCardUiModel>,
    val postData: BraneRixViewModel.ConfigurationCardSource?,
    val currency: Currency
)
