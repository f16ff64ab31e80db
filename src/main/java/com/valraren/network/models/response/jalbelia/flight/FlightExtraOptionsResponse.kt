/*
 * Models the JSON body that lists a flight's extra options, and Jackson fills it through the
 * annotated constructor parameters. The top level carries the session id, the currency and the
 * passengers, then an outbound and an inbound Legs. Each Legs wraps a list of Leg, and each Leg
 * pairs one Luggage block with its Seat offers, which carry prices, allowances and paxAssignment
 * lists.
 */
package com.valraren.network.models.response.jalbelia.flight

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.AssignedPax
import com.valraren.network.models.response.common.currency.Currency

/**
 * pax is the only var, so it can be reassigned after parsing. clubOutboundInbound is Boolean? with
 * a false default, so readers must handle null as well as false.
 */
data class FlightExtraOptionsResponse(
    @JsonProperty("braneRixSessionId")
    val braneRixSessionId: String,
    @JsonProperty("currency", required = true)
    val currency: Currency,
    @JsonProperty("pax", required = true)
    var pax: List<AssignedPax>,
    @JsonProperty("clubOutboundInbound")
    val clubOutboundInbound: Boolean? = false,
    @JsonProperty("outbound", required = true)
    val outbound: Legs,
    @JsonProperty("inbound", required = true)
    val inbound: Legs,
    @JsonProperty("luggageInfo")
    val luggageInfo: List<LuggageInfo>? = null,
    @JsonProperty("moreInfo")
    val moreInfo: String? = null
) {

    /**
     * Although prices has no required flag, it is a non-null list. paxAssignment is nullable and
     * defaults to null.
     */
    data class Seat(
        @JsonProperty("classDescription")
        val classDescription: String? = null,
        @JsonProperty("code", required = true)
        val code: String,
        @JsonProperty("description", required = true)
        val description: String,
        @JsonProperty("included", required = true)
        val included: Boolean,
        @JsonProperty("selected", required = true)
        val selected: Boolean,
        @JsonProperty("paxAssignment")
        val paxAssignment: List<String>? = null,
        @JsonProperty("prices")
        val prices: List<Price>,
        @JsonProperty("seatClass", required = true)
        val seatClass: String,
        @JsonProperty("title", required = true)
        val title: String
    )

    /**
     * The amount is a Double, so summing several prices can show floating-point rounding.
     */
    data class Price(
        @JsonProperty("price", required = true)
        val price: Double,
        @JsonProperty("type")
        val type: String
    )

    /**
     * The JSON key starts with a capital letter, unlike the other keys, so the annotation value
     * must stay as it is if the property is renamed.
     */
    data class Luggage(
        @JsonProperty("CheckInLuggage")
        val checkInLuggage: List<CheckInLuggage>? = null
    )

    /**
     * Here description is a nullable list of strings, while Seat.description is a required single
     * string.
     */
    data class CheckInLuggage(
        @JsonProperty("allowance", required = true)
        val allowance: Allowance,
        @JsonProperty("code", required = true)
        val code: String,
        @JsonProperty("description")
        val description: List<String>? = null,
        @JsonProperty("included", required = true)
        val included: Boolean,
        @JsonProperty("selected", required = true)
        val selected: Boolean,
        @JsonProperty("paxAssignment")
        val paxAssignment: List<String>? = null,
        @JsonProperty("seatClass")
        val seatClass: String,
        @JsonProperty("title", required = true)
        val title: String
    )

    /**
     * value is read as a String beside a numeric price.
     */
    data class Allowance(
        @JsonProperty("price", required = true)
        val price: Double,
        @JsonProperty("type", required = true)
        val type: String,
        @JsonProperty("value", required = true)
        val value: String
    )

    /**
     * These entries belong to the whole response, not to any single leg.
     */
    data class LuggageInfo(
        @JsonProperty("additionalText")
        val additionalText: String? = null,
        @JsonProperty("description", required = true)
        val description: List<String>,
        @JsonProperty("imageURL", required = true)
        val imageURL: String,
        @JsonProperty("luggageType", required = true)
        val luggageType: String,
        @JsonProperty("title", required = true)
        val title: String
    )

    /**
     * Outbound and inbound share this wrapper, so both directions parse the same way.
     */
    data class Legs(
        @JsonProperty("legs", required = true)
        val legs: List<Leg>
    )

    data class Leg(
        @JsonProperty("luggage", required = true)
        val luggage: Luggage,
        @JsonProperty("seats", required = true)
        val seats: List<Seat>
    )

}
