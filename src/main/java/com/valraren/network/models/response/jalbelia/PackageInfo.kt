/*
 * Describes one travel package as read from a JSON response. Jackson binds each JSON key named in
 * an annotation to the matching constructor parameter. Every value arrives as a string or a list
 * of strings, including adult and duration.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Eight properties are marked required, and the other nine default to null when their key is
 * absent. The JSON key returnFlights binds to comeBackFlights, so the property can be renamed
 * without changing the wire name.
 */
data class PackageInfo (
    @JsonProperty(required = true, value = "name")
    val name: String,
    @JsonProperty(required = true, value = "packageId")
    val packageId: String,
    @JsonProperty(required = true, value = "location")
    val location: String,
    @JsonProperty(required = true, value = "duration")
    val duration: String,
    @JsonProperty(required = true, value = "adult")
    val adult: String,
    @JsonProperty(value = "children")
    val children: String? = null,
    @JsonProperty(value = "braneRixSessionId")
    val braneRixSessionId: String? = null,
    @JsonProperty(value = "hotelCmdId")
    val hotelCmdId: String? = null,
    @JsonProperty(value = "hotelLocalId")
    val hotelLocalId: String? = null,
    @JsonProperty(value = "promoCode")
    val promoCode: String? = null,
    @JsonProperty(required = true, value = "departureDate")
    val departureDate: String,
    @JsonProperty(required = true, value = "departureIsoDate")
    val departureIsoDate: String,
    @JsonProperty(value = "board")
    val board: String? = null,
    @JsonProperty(value = "rooms")
    val rooms: List<String>? = null,
    @JsonProperty(value = "departureFlights")
    val departureFlights: List<String>? = null,
    @JsonProperty(value = "returnFlights")
    val comeBackFlights: List<String>? = null,
    @JsonProperty(required = true, value = "image")
    val image: String
)
