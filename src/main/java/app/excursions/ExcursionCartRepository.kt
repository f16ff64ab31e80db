/*
 * Implements the cart service by passing patch and payment-link calls straight to the network API,
 * and by loading a cart together with the personal details from the cart summary provider.
 */
package app.excursions

import app.excursion.model.PersonalDetails
import app.session2.SessionStorage
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.response.excursions.cart.ExcursionCartPatchResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartPaymentLinkResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import io.reactivex.Single

class ExcursionCartRepository(
    private val api: TuiNetworkApi,
    private val countryProvider: SessionStorage,
    private val cartSummaryProvider: CartSummaryProvider
) : ExcursionCartService {

    override fun loadCart(cartId: String): Single<Pair<PersonalDetails, ExcursionsCartResponse>> {
        // zip subscribes to both Singles and combines their results with cartResultZipper only
        // once both succeed. If the cart request fails, the whole result fails, even though the
        // summary side turns its own fetch failures into details.
        return Single.zip(
            cartSummaryProvider.loadCartSummary(),
            api.getExcursionsCart(cartId),
            DestinationFunctionDispatcher.cartResultZipper
        )
    }

    override fun patchCart(cartId: String, request: ExcursionCartPatchRequest): Single<ExcursionCartPatchResponse> {
        return api.patchExcursionCart(cartId, request)
    }

    override fun createPaymentLink(cartId: String, request: ExcursionsCartRequest): Single<ExcursionsCartPaymentLinkResponse> {
        return api.createExcursionsCartPaymentLink(cartId, request)
    }
}
