/*
 * Adapts network Coordinate values to LatLng and delegates to the shared geo
 * DistanceCalculatorImpl, returning its result as a Double.
 */
package app.excursion.pickup

import app.geo.DistanceCalculator as CoreDistanceCalculator
import app.geo.DistanceCalculatorImpl
import com.google.android.gms.maps.model.LatLng
import com.valraren.network.models.common.Coordinate

class DistanceCalculator {

    private val distanceCalculator: CoreDistanceCalculator = DistanceCalculatorImpl

    /**
     * A null origin yields 0.0 without calling the core calculator.
     */
    fun distanceBetween(origin: Coordinate?, destination: Coordinate?): Double =
        origin?.let {
            distanceCalculator.distanceBetween(
                LatLng(it.latitude, it.longitude),
                LatLng(destination!!.latitude, destination.longitude)
            )
        }
            ?: 0.0
}
