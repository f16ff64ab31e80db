package com.valraren.network.models.response.hotel.activities.list

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.hotel.activities.availability.HotelAvailability

/**
 * One hotel activity. Dates and coordinates stay raw strings; interestIds, lat, lng, phone,
 * website and email may be null.
 */
data class HotelActivity(
    @JsonProperty("id") val id: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("text") val text: String,
    @JsonProperty("startDate") val startDate: String,
    @JsonProperty("endDate") val endDate: String,
    @JsonProperty("icon") val icon: String,
    @JsonProperty("interestIds") val interestIds: List<Int>? = null,
    @JsonProperty("placeName") val placeName: String,
    @JsonProperty("lat") val lat: String?,
    @JsonProperty("lng") val lng: String?,
    @JsonProperty("phone") val phone: String?,
    @JsonProperty("website") val website: String?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("image") val image: String,
    @JsonProperty("bookable") val bookable: Boolean,
    @JsonProperty("availability") val availability: HotelAvailability,
)
