/*
 * Turns a set of coordinates into a holiday search: the held form request is copied with the given
 * latitude and longitude, then sent through the owner's userRepository.
 */
package com.valraren.tda.components.search.holiday.departurepicker.interactors

import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.landetec.location.Coordinates
import io.reactivex.Single

internal class CoordinatesRequestFunction(
    val request: ZendeRaFormRequest,
    val owner: DeparturePickerInteractor
) : Function1<Coordinates, Single<ZendeRaResponse>> {

    override fun invoke(coordinates: Coordinates): Single<ZendeRaResponse> {
        // copy builds a new request, so the held request keeps its own coordinates however many
        // times this is invoked.
        val config = request.copy(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude
        )
        return owner.userRepository.fetchSearchResponse(config)
    }
}
