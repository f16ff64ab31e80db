/*
 * Location callback that passes the first location of a result to function as Coordinates, then
 * unregisters itself from the fused client, so each registration acts at most once.
 */
package com.valraren.tda.landetec.location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Passes the first received location to [function] and stops further location updates.
 */
class SingleLocationCallback(
    val function: (Coordinates) -> Unit,
    val fusedClient: FusedLocationProviderClient
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)
        if (result != null && result.locations.isNotEmpty()) {
            function(
                Coordinates(
                    result.locations.first().latitude,
                    result.locations.first().longitude
                )
            )
        }
        // Runs even when the result holds no locations, in which case function is never called.
        fusedClient.removeLocationUpdates(this)
    }
}
