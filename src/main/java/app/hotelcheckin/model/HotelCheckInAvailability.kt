/*
 * Holds an optional call to action and an optional banner; both default to null, so either may be
 * absent.
 */
package app.hotelcheckin.model

import com.valraren.tda.data.models.generic.CallToAction

data class HotelCheckInAvailability(
    val cta: CallToAction? = null,
    val hotelBanner: HotelBanner? = null
) {
    data class HotelBanner(
        val title: String,
        val subtitle: String?
    )
}
