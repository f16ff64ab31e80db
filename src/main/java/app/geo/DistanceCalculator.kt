/*
 * Abstraction for measuring the distance between two map coordinates as a Double.
 */
package app.geo

import com.google.android.gms.maps.model.LatLng

interface DistanceCalculator {
    fun distanceBetween(firstPoint: LatLng, secondPoint: LatLng): Double
}
