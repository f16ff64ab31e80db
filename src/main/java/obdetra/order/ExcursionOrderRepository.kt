/*
 * Reads excursion orders from a local cache or from the network API, and keeps the cache and the
 * booked excursion rows in step. loadOrder maps a cached row to a response through
 * OrderResponseMapper. fetchOrder passes each successful API response through
 * OrderResponseConsumer, which stores it before subscribers receive it.
 */
package obdetra.order

import com.valraren.database.tables.excursions.booked.BookedExcursionsDao
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.tda.components.obdetra.mapper.ObdeTraMapper
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderEntity
import holiday.search.serialization.StringListTypeProvider
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleDoOnSuccess
class ExcursionOrderRepository(
    val api: TuiNetworkApi,
    val excursionOrderDao: ExcursionOrderDao,
    val bookedExcursionsDao: BookedExcursionsDao,
    val mapper: ObdeTraMapper,
    val scheduler: StringListTypeProvider
) {
    @Suppress("UNCHECKED_CAST")
    fun loadOrder(
        orderUuid: String,
        excursionId: String,
        orderItems: List<String>?
    ): Single<ExcursionOrderResponse> {
        // The lookup key is the item list joined with the default ", " separator, or an empty
        // string for null, which is the form OrderResponseConsumer stores; for example ["a", "b"]
        // becomes "a, b".
        return excursionOrderDao.findExcursionOrder(
            orderUuid,
            excursionId,
            orderItems?.joinToString().orEmpty()
        ).map(OrderResponseMapper(this, 0) as Function<ExcursionOrderEntity?, ExcursionOrderResponse>)
    }

    fun fetchOrder(
        orderUuid: String,
        excursionId: String,
        orderItems: List<String>?
    ): Single<ExcursionOrderResponse> {
        // If the consumer's database writes throw, RxJava delivers that error to the subscriber in
        // place of the response.
        return SingleDoOnSuccess(
            api.getExcursionOrder(orderUuid, excursionId, orderItems),
            OrderResponseConsumer(this, orderUuid, excursionId, orderItems, 0)
        )
    }
}
