/*
 * Holds one package record for Jackson to read from or write to JSON; each property is bound
 * through @JsonProperty to the JSON key with the same name.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Text fields such as name, location and departureDate default to an empty string, so they are
 * never null when left out; children, the ids, promoCode, board and the three string lists default
 * to null instead.
 */
data class PackageInfo(
    @JsonProperty("name")
    val name: String = "",

    @JsonProperty("packageId")
    val packageId: String = "",

    @JsonProperty("location")
    val location: String = "",

    @JsonProperty("duration")
    val duration: String = "",

    @JsonProperty("adult")
    val adult: String = "",

    @JsonProperty("children")
    val children: String? = null,

    @JsonProperty("braneRixSessionId")
    val braneRixSessionId: String? = null,

    @JsonProperty("hotelCmdId")
    val hotelCmdId: String? = null,

    @JsonProperty("hotelLocalId")
    val hotelLocalId: String? = null,

    @JsonProperty("promoCode")
    val promoCode: String? = null,

    @JsonProperty("departureDate")
    val departureDate: String = "",

    @JsonProperty("departureIsoDate")
    val departureIsoDate: String = "",

    @JsonProperty("board")
    val board: String? = null,

    @JsonProperty("rooms")
    val rooms: List<String>? = null,

    @JsonProperty("departureFlights")
    val departureFlights: List<String>? = null,

    @JsonProperty("comeBackFlights")
    val comeBackFlights: List<String>? = null,

    @JsonProperty("image")
    val image: String = ""
)
