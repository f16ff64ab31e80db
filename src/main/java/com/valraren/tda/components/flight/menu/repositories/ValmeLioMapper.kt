/*
 * Converts between the network menu response and its stored form. buildMenu makes the entity
 * stored per request and version, and toResponse rebuilds a response from stored categories.
 */
package com.valraren.tda.components.flight.menu.repositories

import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioCategory

interface ValmeLioMapper {
    fun buildMenu(
        request: FlightRequest,
        response: AvailableProductsResponse,
        bookingIdentifier: BookingIdentifier?,
    ): ValmeLioEntity

    fun toResponse(categories: List<ValmeLioCategory>): AvailableProductsResponse
}
