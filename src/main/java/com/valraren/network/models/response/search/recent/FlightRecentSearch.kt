/*
 * Holds one recent flight search read from JSON through Jackson, with one constructor property per
 * JSON key. The timestamp and dates stay raw strings with no parsing here. Every property is a
 * val, so a changed search needs a new instance, for example through copy.
 */
package com.valraren.network.models.response.search.recent

import com.fasterxml.jackson.annotation.JsonProperty
import androidx.room.RewriteQueriesToDropUnusedColumns

/**
 * Eight keys are marked required. flexible, numberOfChildren, childrenAges and returnDate default
 * to null, so an instance can be built from the required values alone.
 */
@RewriteQueriesToDropUnusedColumns
data class FlightRecentSearch (
    @JsonProperty(value = "searchId", required = true) val searchId: String,
    @JsonProperty(value = "timestamp", required = true) val timestamp: String,
    @JsonProperty(value = "departureAirportCode", required = true) val departureAirportCode: String,
    @JsonProperty(value = "departureAirportName", required = true) val departureAirportName: String,
    @JsonProperty(value = "departureDate", required = true) val departureDate: String,
    @JsonProperty(value = "destinationAirportCode", required = true) val destinationAirportCode: String,
    @JsonProperty(value = "destinationAirportName", required = true) val destinationAirportName: String,
    @JsonProperty(value = "flexible", required = false) val flexible: Int? = null,
    @JsonProperty(value = "numberOfAdults", required = true) val numberOfAdults: Int,
    @JsonProperty(value = "numberOfChildren", required = false) val numberOfChildren: Int? = null,
    @JsonProperty(value = "childrenAges", required = false) val childrenAges: List<Int>? = null,
    @JsonProperty(value = "returnDate", required = false) val returnDate: String? = null
)
