package com.valraren.tda.components.accommodation.pax.interactors

import com.valraren.network.models.response.accommodation.configuration.AccommodationConfigurationResponse

/**
 * The interface declares no members, so callers need this concrete type to reach this method.
 */
internal class AccommodationPaxInteractorImpl : AccommodationPaxInteractor {

    suspend fun getAccommodationPaxConfiguration(): AccommodationConfigurationResponse {
       TODO()
    }

}
