package app.flightsearch

/**
 * Represents the raw content of a flight search, with its type and optional child content and airports.
 */
data class FlightSearchRawContent(
    val id: String,
    val name: String,
    val priority: Int,
    val type: SearchState,
    val children: List<FlightSearchRawContent>? = null,
    val airports: List<FlightSearchRawAirport>? = null
)
