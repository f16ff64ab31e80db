package com.valraren.tda.components.flight.menu.repositories

import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import io.reactivex.functions.Consumer

/**
 * Stores a fetched menu under the request when storage does not already hold this request and
 * version; a menu already stored is left as it is. The menu is tied to the current booking.
 */
internal class ValmeLioStoreConsumer(
    private val repository: ValmeLioRepositoryImpl,
    private val request: FlightRequest,
) : Consumer<Pair<Boolean, AvailableProductsResponse>> {
    override fun accept(result: Pair<Boolean, AvailableProductsResponse>) {
        val (isStored, response) = result
        if (!isStored) {
            repository.dao.insert(
                repository.mapper.buildMenu(request, response, repository.authManager.getCurrentBooking())
            )
        }
    }
}
