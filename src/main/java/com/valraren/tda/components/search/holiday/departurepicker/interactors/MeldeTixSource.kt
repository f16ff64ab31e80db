/*
 * Defines the picker's location contract: a permission check, and a search run with coordinates
 * that yields the response paired with a Boolean.
 */
package com.valraren.tda.components.search.holiday.departurepicker.interactors

import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.landetec.location.Coordinates
import io.reactivex.Single

interface MeldeTixSource {
    fun hasLocationPermission(): Boolean
    fun searchWithCoordinates(
        searchCall: Function1<Coordinates, Single<ZendeRaResponse>>
    ): Single<Pair<ZendeRaResponse, Boolean>>
}
