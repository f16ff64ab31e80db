/*
 * Supplies the pax selection step with accommodation configuration fetched through the injected
 * API service.
 */
package com.valraren.tda.components.accommodation.pax.interactors

import api.AccommodationApiService
import com.valraren.network.models.response.accommodation.configuration.AccommodationConfigurationResponse

internal class AccommodationPaxInteractorImpl(
    private val apiService: AccommodationApiService,
) : AccommodationPaxInteractor {

    /**
     * Must be called from a coroutine; returns the service response unmapped.
     */
    suspend fun getAccommodationPaxConfiguration(): AccommodationConfigurationResponse {
       return apiService.getAccommodationConfiguration()
    }

}
