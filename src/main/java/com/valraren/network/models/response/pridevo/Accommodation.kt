/*
 * Describes an accommodation read from JSON by Jackson. Each property is bound to the key in its
 * @JsonProperty annotation, and nested objects map to their own model classes.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.search.result.HotelBrandBannerNetwork
import com.valraren.network.models.response.search.result.HotelBrandNetwork
import com.valraren.network.models.response.search.result.MultimediaNetwork

/**
 * Name, location text and multimedia default to empty values rather than null. Type, identifiers,
 * rating image, brand, banner, coordinates and reviews stay null when absent, so callers must
 * check them before use.
 */
data class Accommodation(
    @JsonProperty("type")
    val type: String? = null,

    @JsonProperty("name")
    val name: String = "",

    @JsonProperty("ratingImage")
    val ratingImage: String? = null,

    @JsonProperty("multimedia")
    val multimedia: MultimediaNetwork = MultimediaNetwork(),

    @JsonProperty("locationText")
    val locationText: String = "",

    @JsonProperty(value = "cmdId")
    val cmdId: String? = null,

    @JsonProperty("localId")
    val localId: String? = null,

    @JsonProperty("hotelBrand")
    val hotelBrand: HotelBrandNetwork? = null,

    @JsonProperty("hotelBrandBanner")
    val hotelBrandBanner: HotelBrandBannerNetwork? = null,

    @JsonProperty("geo")
    val geo: Coordinate? = null,
    @JsonProperty("reviews")
    val reviews: List<Review>? = null
)
