package com.valraren.tda.components.flight.menu.repositories

import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Pairs each response with whether storage already holds this request and version. Both keys are
 * hashCode values, so they must match what ValmeLioMapperImpl.buildMenu stores.
 */
class ValmeLioFetchFunction(private val repository: ValmeLioRepositoryImpl, private val request: FlightRequest) :
    Function<AvailableProductsResponse, Single<Pair<Boolean, AvailableProductsResponse>>> {

    override fun apply(network: AvailableProductsResponse): Single<Pair<Boolean, AvailableProductsResponse>> {
        return repository.dao.existsForHashAndVersion(
            requestHash = request.hashCode(),
            version = network.hashCode(),
        ).map {
            Pair(it, network)
        }
    }

}
