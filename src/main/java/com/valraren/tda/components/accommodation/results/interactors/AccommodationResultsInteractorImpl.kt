/*
 * Fetches accommodation configuration for the results screen through the injected API service.
 */
package com.valraren.tda.components.accommodation.results.interactors

import api.AccommodationApiService
import com.valraren.network.models.response.accommodation.configuration.AccommodationConfigurationResponse

internal class AccommodationResultsInteractorImpl(
    private val apiService: AccommodationApiService,
) : AccommodationResultsInteractor {

    /**
     * Must run in a coroutine; returns the response unmapped, and exceptions from the call reach
     * the caller.
     */
    suspend fun getAccommodationResultsConfig(): AccommodationConfigurationResponse {
        return apiService.getAccommodationConfiguration()
    }

}
