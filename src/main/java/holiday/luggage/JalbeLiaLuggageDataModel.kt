/*
 * Bundles a list of view models, an optional post data body and a currency into one immutable
 * value.
 */
package holiday.luggage

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.models.generic.Currency
import postdata.PostDataBody

data class JalbeLiaLuggageDataModel(
    val uiModel: List<BaseViewModel>,
    val postData: PostDataBody?,
    val currency: Currency
)
