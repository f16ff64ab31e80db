package com.valraren.tda.components.highlights.interactors

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import appcontext.ContextProvider
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigCallbackAdapter
import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.location.LocationClient
import com.valraren.tda.landetec.permissions.PermissionHelper
import io.reactivex.Single

/**
 * Highlights source that adds the user's location to the request when it may be used.
 */
class LocationHighlightsSource(
    val locationProvider: LocationClient,
    val locationPermissionHelper: PermissionHelper,
    val contextProvider: ContextProvider
) : HighlightsSource {

    /**
     * Calls the lambda function with the user's current location when the coarse location permission is granted,
     * otherwise with [Coordinates] whose values are null.
     */
    override fun fetchHighlights(
        initialiseLocation: (Coordinates) -> Single<HighlightsResponse>
    ): Single<HighlightsResponse> {
        return when {
            // With coarse permission, the request is chained after a single location fix, and a
            // failed fix fails the whole Single. Without it, the request runs at once with null
            // coordinates and no location lookup.
            locationPermissionHelper.hasCoarseLocationPermission(
                contextProvider.getContext(),
                ACCESS_COARSE_LOCATION
            ) -> locationProvider.singleLocation()
                .flatMap { coordinates -> initialiseLocation(coordinates) }

            else -> initialiseLocation(Coordinates(null, null))
        }
    }
}
