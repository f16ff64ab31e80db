/*
 * Holds one airport as raw search data; distance and coordinates may be null.
 */
package app.flightsearch

data class FlightSearchRawAirport(
    val id: String,
    val name: String,
    val synonym: String?,
    val available: Boolean,
    val priority: Int,
    val countryCode: String,
    val countryName: String,
    val distance: Int?,
    val lat: Double?,
    val long: Double?
)
