/*
 * Passes the configuration request straight to the network gateway, with no caching or mapping in
 * between.
 */
package api

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.accommodation.configuration.AccommodationConfigurationResponse

/**
 * [AccommodationApiService] over the app's network gateway.
 */
class AccommodationApiServiceImpl(
    private val api: TuiNetworkApi
) : AccommodationApiService {

    /**
     * Suspends until the gateway returns; no error is caught here, so failures reach the caller.
     */
    override suspend fun getAccommodationConfiguration(): AccommodationConfigurationResponse =
        api.getAccommodationConfiguration()
}
