/*
 * Wraps one HotelServiceLevel that defaults to null, so the wrapper can be built with no
 * arguments.
 */
package app.hotel.servicelevel

data class HotelServiceLevelWrapper(
    val hotelServiceLevel: HotelServiceLevel? = null,
)
