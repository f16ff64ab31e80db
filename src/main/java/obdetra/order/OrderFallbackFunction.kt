/*
 * Turns an incoming value into the next Single<ExcursionOrderResponse> of an order load, using the
 * repository's fetchOrder. Kind 0 treats the input as a response already in hand. Any other kind
 * ignores the input and fetches from the network.
 */
package obdetra.order

import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.tda.components.obdetra.mapper.OrderStatus
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleResumeNext
// 0: refreshes a non-refunded order, otherwise fetches the order after an error
class OrderFallbackFunction(
    private val repository: ExcursionOrderRepository,
    private val orderUuid: String,
    private val excursionId: String,
    private val orderItems: List<String>?,
    private val kind: Int
) : Function<Any, Single<ExcursionOrderResponse>> {
    override fun apply(t: Any): Single<ExcursionOrderResponse> {
        return when (kind) {
            0 -> {
                val response = t as ExcursionOrderResponse
                var single: Single<ExcursionOrderResponse> = Single.just(response)
                // Refunded orders keep the given response
                if (response.order.status != OrderStatus.REFUNDED.name) {
                    val given = single
                    // A non-refunded order is fetched again. If that fetch fails, the error is
                    // replaced by the response already given, so the Single still succeeds; for
                    // example, a KO order with no network yields the original KO response.
                    single = SingleResumeNext(
                        repository.fetchOrder(orderUuid, excursionId, orderItems),
                        Function<Any, Single<ExcursionOrderResponse>> { given }
                    )
                }
                single
            }
            else -> repository.fetchOrder(orderUuid, excursionId, orderItems)
        }
    }
}
