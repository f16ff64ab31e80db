/*
 * Turns two optional positions into a distance label for the current market. Both overloads
 * convert their inputs to LatLng, or null when anything is missing, then share formatDistance,
 * which measures with the calculator and rounds into miles or kilometres with a unit string.
 */
package com.valraren.tda.landetec.location

import com.google.android.gms.maps.model.LatLng
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import app.geo.DistanceCalculator
import app.geo.DistanceCalculatorImpl
import java.math.BigDecimal
import java.math.RoundingMode

public class DistanceProviderImpl(
    private val market: MarketConfig,
    private val stringProvider: StringProvider
) : DistanceProvider {
    private val calculator: DistanceCalculator = DistanceCalculatorImpl

    override fun distanceBetween(start: Coordinates?, end: Coordinates?): String? =
        formatDistance(start.toLatLng(), end.toLatLng())

    override fun distanceBetween(
        first: Coordinate?,
        second: Coordinate?
    ): String? = formatDistance(
        first?.let { LatLng(it.latitude, it.longitude) },
        second?.let { LatLng(it.latitude, it.longitude) }
    )

    /**
     * Returns null unless both points are present; for example, 2360 in the non-US branch gives
     * 2.36, rounded HALF_EVEN to one decimal as "2.4" followed by the km string.
     */
    private fun formatDistance(first: LatLng?, second: LatLng?): String? {
        if (first != null && second != null) {
            val metresDistance = calculator.distanceBetween(first, second)
            // US markets divide by 1609 for miles, so 16090 yields "10.0" and the miles string;
            // every other market divides by 1000.
            return if (market.isUs()) {
                "${
                    BigDecimal(metresDistance / 1609.0).setScale(1, RoundingMode.HALF_EVEN)
                        .toDouble()
                } ${stringProvider.getString(R.string.hotel_pickup_geolocation_miles)}"
            } else {
                "${
                    BigDecimal(metresDistance / 1000.0).setScale(1, RoundingMode.HALF_EVEN)
                        .toDouble()
                } ${stringProvider.getString(R.string.hotel_pickup_geolocation_km)}"
            }
        }
        return null
    }
    /**
     * Attempts to transform [Coordinates] to [LatLng]
     */

    private fun Coordinates?.toLatLng(): LatLng? {
        // A null receiver, latitude or longitude yields null, which makes formatDistance return
        // null.
        val latitude = this?.latitude
        val longitude = this?.longitude
        return if (latitude != null && longitude != null) {
            LatLng(latitude, longitude)
        } else {
            null
        }
    }
}
