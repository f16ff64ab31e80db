/*
 * Holds one search result row; the short constructor marks it available, with no subvalue or
 * query.
 */
package app.flightsearch

data class FlightSearchUiModel(
    val id: String,
    val isAvailable: Boolean?,
    val type: SearchCategory,
    val value: String,
    val subValue: String?,
    val query: String?
) {
    constructor(id: String, type: SearchCategory, value: String) :
        this(id, true, type, value, null, null)
}
