package api

import com.valraren.network.models.response.accommodation.configuration.AccommodationConfigurationResponse

/**
 * Accommodation-only search endpoints used by the search form.
 */
interface AccommodationApiService {
    /**
     * The search configuration: default and required pax and the fields required for a search.
     */
    suspend fun getAccommodationConfiguration(): AccommodationConfigurationResponse
}
