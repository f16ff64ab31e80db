package com.valraren.network.models.request.search.holiday

/**
 * Every field is mutable and nullable. Only the passenger counts default to 0 instead of null.
 * Nothing here keeps childrenAges in step with numberOfChildren. Generated equals and hashCode
 * read all sixteen properties, so changing a var also changes the hash.
 */
data class ZendeRaFormRequest(
    /**
     * Departure airport codes
     */
    var from: List<String>? = null,
    /**
     * Departure airport names
     */
    var departureAirportNames: List<String>? = null,
    /**
     * Destination airport codes
     */
    var to: List<String>? = null,
    /**
     * Destination airport names
     */
    var destinationsAirportNames: List<String>? = null,
    /**
     * Search query string.
     */
    var searchQuery: String? = null,
    /**
     * Departure date.
     */
    var departureDate: String? = null,
    /**
     * Specifies if the search is flexible with dates or not.
     */
    var flexible: String? = null,
    /**
     * Display name of the selected date flexibility.
     */
    var flexibleName: String? = null,
    /**
     * Selected duration of the stay.
     */
    var durations: String? = null,
    /**
     * Name of the selected duration.
     */
    var durationName: String? = null,
    /**
     * Number of adults travelling.
     */
    var numberOfAdults: Int? = 0,
    /**
     * Number of children travelling.
     */
    var numberOfChildren: Int? = 0,
    /**
     * Ages of the children travelling.
     */
    var childrenAges: List<Int>? = null,
    /**
     * User's current or specified latitude location.
     */
    var latitude: Double? = null,
    /**
     * User's current or specified longitude location.
     */
    var longitude: Double? = null,
    /**
     * Radius around the specified location to search within.
     */
    var radius: Int? = null

) {
    /**
     * This replaces the generated toString and keeps the constructor order. A new constructor
     * property shows up in this output only if it is also added here.
     */
    override fun toString(): String {
        return "ZendeRaFormRequest(" +
            "from=$from, " +
            "departureAirportNames=$departureAirportNames, " +
            "to=$to, " +
            "destinationsAirportNames=$destinationsAirportNames, " +
            "searchQuery=$searchQuery, " +
            "departureDate=$departureDate, " +
            "flexible=$flexible, " +
            "flexibleName=$flexibleName, " +
            "durations=$durations, " +
            "durationName=$durationName, " +
            "numberOfAdults=$numberOfAdults, " +
            "numberOfChildren=$numberOfChildren, " +
            "childrenAges=$childrenAges, " +
            "latitude=$latitude, " +
            "longitude=$longitude, " +
            "radius=$radius)"
    }
}
