/*
 * Declares the excursion cart operations as RxJava Singles: loading a cart with its personal
 * details, applying a discount code to get a summary, and submitting form fields for a result
 * string.
 */
package app.excursions.cart

import app.excursion.model.PersonalDetails
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import io.reactivex.Single

interface ExcursionCartRepository {
    fun getCart(cartId: String): Single<Pair<PersonalDetails, ExcursionsCartResponse>>
    fun applyDiscountCode(cartId: String, discountCode: String): Single<MeltemexSummaryUIModel>
    fun submitCart(cartId: String, fields: List<BaseFieldUIModel>): Single<String>
}
