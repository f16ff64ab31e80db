/*
 * Holds one holiday search result as Jackson reads it from JSON. The accommodation, price,
 * itinerary, transfer and deal banner are carried as nested typed objects beside the plain fields.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is a nullable var defaulting to null, so a key missing from the JSON stays null.
 * The JSON key "deal" is read into dealText.
 */
data class Holiday(
    @JsonProperty("packageId") var packageId: String? = null,
    @JsonProperty("productName") var productName: String? = null,
    @JsonProperty("bookingUrl") var bookingUrl: String? = null,
    @JsonProperty("productCode") var productCode: String? = null,
    @JsonProperty("urgencyMessage") var urgencyMessage: String? = null,
    @JsonProperty("urgencyMessageToolTip") var urgencyMessageToolTip: String? = null,
    @JsonProperty("durationInDays") var durationInDays: Int? = null,
    @JsonProperty("durationInNights") var durationInNights: Int? = null,
    @JsonProperty("deal") var dealText: String? = null,
    @JsonProperty("priority") var priority: Int? = null,
    @JsonProperty("accommodation") var accommodation: Accommodation? = null,
    @JsonProperty("price") var price: Price? = null,
    @JsonProperty("itinerary") var itinerary: Itinerary? = null,
    @JsonProperty("transfer") var transfer: Transfer? = null,
    @JsonProperty("dealBanner") var dealBanner: DealBanner? = null
)
