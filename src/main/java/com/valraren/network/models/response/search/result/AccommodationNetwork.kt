/*
 * Deserializes an accommodation JSON object into nested models. Every field is optional and
 * defaults to null, so sparse payloads still map, and absent lists stay null rather than empty.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate

/**
 * Because each parameter has a default, callers and tests can build instances with named
 * arguments, setting only the fields they need; geo reuses the shared Coordinate model.
 */
data class AccommodationNetwork(
    @JsonProperty(value = "rating") val rating: Int? = null,
    @JsonProperty(value = "startDate") val startDate: String? = null,
    @JsonProperty(value = "multimedia") val multimedia: MultimediaNetwork? = null,
    @JsonProperty(value = "locationText") val locationText: String? = null,
    @JsonProperty(value = "reviews") val reviews: List<ReviewNetwork>? = null,
    @JsonProperty(value = "rooms") val rooms: List<RoomNetwork>? = null,
    @JsonProperty(value = "features") val features: List<String>? = null,
    @JsonProperty(value = "hotelBrand") val hotelBrand: HotelBrandNetwork? = null,
    @JsonProperty(value = "board") val board: String? = null,
    @JsonProperty(value = "boardBanner") val boardBanner: BoardBannerNetwork? = null,
    @JsonProperty(value = "ratingImage") val ratingImage: String? = null,
    @JsonProperty(value = "hotelBrandBanner") val hotelBrandBanner: HotelBrandBannerNetwork? = null,
    @JsonProperty(value = "geo") val geo: Coordinate? = null
)
