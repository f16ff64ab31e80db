/*
 * Serves flight menus keyed by the request's hash code. fetchMenu asks the products API and, on
 * any error, falls back to the stored row for the same hash, converted by ActionHandler.
 * ValmeLioFetchFunction then pairs the result with whether storage already has that request and
 * version. Each success is then handed to ValmeLioStoreConsumer.
 */
package com.valraren.tda.components.flight.menu.repositories

import androidx.annotation.VisibleForTesting
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioDao
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.session2.SessionStorage

/**
 * Real implementation of repository.
 */
class ValmeLioRepositoryImpl(
    private val api: TuiNetworkApi,
    val countryProvider: SessionStorage,
    @field:VisibleForTesting val dao: ValmeLioDao,
    val mapper: ValmeLioMapper,
    val authManager: BookingIdentifierRepository,
) : ValmeLioRepository {

    /**
     * Looks up the row by the same request.hashCode() key that buildMenu stores and fetchMenu
     * falls back on.
     */
    override fun getStoredMenu(request: FlightRequest): Single<ValmeLioEntity> =
        dao.findByRequestHash(requestHash = request.hashCode())

    override fun fetchMenu(request: FlightRequest): Single<Pair<Boolean, AvailableProductsResponse>> {
        // The arguments are positional: departure date, carrier, departure and destination airport.
        val fetched = api.getAvailableProducts(
            request.departureDate,
            request.carrierCode,
            request.departureAirportCode,
            request.destinationAirportCode,
        ).onErrorResumeNext {
            // The fallback then passes through ValmeLioFetchFunction and ValmeLioStoreConsumer
            // exactly like a network result.
            dao.findByRequestHash(requestHash = request.hashCode())
                .map(ActionHandler(this, 8) as Function<ValmeLioEntity, AvailableProductsResponse>)
        }.flatMap(
            ValmeLioFetchFunction(this, request)
        )
        // Hands the fetched result to the shared menu handler for this request.
        return SingleDoOnSuccess(fetched, ValmeLioStoreConsumer(this, request))
    }

}
