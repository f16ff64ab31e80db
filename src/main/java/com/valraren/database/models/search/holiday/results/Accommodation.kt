/*
 * Maps one accommodation in a holiday search result through Jackson, binding each property to the
 * JSON key of the same name; banners, multimedia, reviews, rooms, hotel brand and the geo
 * coordinate are nested types.
 */
package com.valraren.database.models.search.holiday.results

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Coordinate

/**
 * Every property defaults to null, so a missing key stays null; reviews and rooms may hold null
 * entries, while features entries are non-null.
 */
data class Accommodation(
    @JsonProperty("rating")
    val rating: Int? = null,
    @JsonProperty("startDate")
    val startDate: String? = null,
    @JsonProperty("multimedia")
    val multimedia: Multimedia? = null,
    @JsonProperty("locationText")
    val locationText: String? = null,
    @JsonProperty("reviews")
    val reviews: List<Review?>? = null,
    @JsonProperty("rooms")
    val rooms: List<Room?>? = null,
    @JsonProperty("features")
    val features: List<String>? = null,
    @JsonProperty("hotelBrand")
    val hotelBrand: HotelBrand? = null,
    @JsonProperty("board")
    val board: String? = null,
    @JsonProperty("boardBanner")
    val boardBanner: BoardBanner? = null,
    @JsonProperty("ratingImage")
    val ratingImage: String? = null,
    @JsonProperty("hotelBrandBanner")
    val hotelBrandBanner: HotelBrandBanner? = null,
    @JsonProperty("geo")
    val geo: Coordinate? = null
)
