/*
 * Maps one holiday package entry of a search response, combining scalar fields with nested
 * accommodation, price, itinerary, transfer and banner objects; every field is nullable and stays
 * null when the JSON omits it.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class HolidayNetwork(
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
    @JsonProperty("accommodation") var accommodation: AccommodationNetwork? = null,
    @JsonProperty("price") var price: PriceNetwork? = null,
    @JsonProperty("itinerary") var itinerary: ItineraryNetwork? = null,
    @JsonProperty("transfer") var transfer: TransferNetwork? = null,
    @JsonProperty("dealBanner") var dealBanner: DealBannerNetwork? = null

)
