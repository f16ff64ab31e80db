package com.valraren.tda.landetec.location

import android.location.Geocoder
import java.io.IOException

class GeocoderLookupImpl(
    private val geocoder: Geocoder
) : GeocoderLookup {

    // Geocoder.getFromLocation(double latitude, double longitude, int maxResults) is deprecated since API level 33 in favour of the asynchronous
    // Geocoder.getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener); the synchronous version is used here.
    override fun reverseGeocode(latitude: Double, longitude: Double, maxResults: Int): String? {
        // The synchronous lookup blocks the calling thread while it does I/O. A failed lookup
        // throws IOException, and an out-of-range latitude or longitude throws
        // IllegalArgumentException; both yield null.
        try {
            val possibleAddresses = run {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(latitude, longitude, maxResults)
            }
            // Only the first result's subAdminArea is used, and a null or empty result list gives
            // null.
            return possibleAddresses?.firstOrNull()?.subAdminArea
        } catch (e: IOException) {
            // A failed lookup yields no result
        } catch (e: IllegalArgumentException) {

        }
        return null
    }
}
