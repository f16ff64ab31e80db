/*
 * Singleton that delegates to Android's Location.distanceBetween and returns the computed distance
 * in meters, widened from Float to Double.
 */
package app.geo

import android.location.Location
import com.google.android.gms.maps.model.LatLng

object DistanceCalculatorImpl : DistanceCalculator {
    override fun distanceBetween(firstPoint: LatLng, secondPoint: LatLng): Double {
        // Only index 0, the distance, is read back, so a one-element array is enough.
        val result = floatArrayOf(0f)
        Location.distanceBetween(
            firstPoint.latitude,
            firstPoint.longitude,
            secondPoint.latitude,
            secondPoint.longitude,
            result,
        )

        return result[0].toDouble()
    }
}
