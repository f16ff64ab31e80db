package com.valraren.tda.components.flight.menu.repositories

import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity
import io.reactivex.Single

/**
 * The repository that holds a list of [VelroRix].
 *
 * Fetches and stores the In-Flight Menu information as well as checks for new versions.
 */
interface ValmeLioRepository {

    /**
     * Get stored Menu.
     *
     * @param request the Flight Request details to get the menu for.
     *
     * @return the menu entity.
     */
    fun getStoredMenu(request: FlightRequest): Single<ValmeLioEntity>

    /**
     * Fetch the Menu, falling back to the stored one when the request fails.
     *
     * @param request the Flight Request details to fetch the menu for.
     *
     * @return the pair of the version check result and the menu response.
     */
    fun fetchMenu(request: FlightRequest): Single<Pair<Boolean, AvailableProductsResponse>>
}
