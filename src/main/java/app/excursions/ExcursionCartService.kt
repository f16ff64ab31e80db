/*
 * Declares three cart operations, each keyed by cart ID and returning a single asynchronous
 * result: loading the cart paired with personal details, patching it, and creating a payment link.
 */
package app.excursions

import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.response.excursions.cart.ExcursionCartPatchResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartPaymentLinkResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import app.excursion.model.PersonalDetails
import io.reactivex.Single

interface ExcursionCartService {
    /**
     * The pair puts the personal details first and the cart response second.
     */
    fun loadCart(cartId: String): Single<Pair<PersonalDetails, ExcursionsCartResponse>>
    fun patchCart(
        cartId: String,
        request: ExcursionCartPatchRequest
    ): Single<ExcursionCartPatchResponse>
    fun createPaymentLink(
        cartId: String,
        request: ExcursionsCartRequest
    ): Single<ExcursionsCartPaymentLinkResponse>
}
