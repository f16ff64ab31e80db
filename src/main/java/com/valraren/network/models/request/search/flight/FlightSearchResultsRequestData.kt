/*
 * Carries the parameters for a flight results search: route, airport names, departure date and
 * adult count must be given, and the rest may stay null.
 */
package com.valraren.network.models.request.search.flight

/**
 * Unlike the other optional fields, isDeepLink defaults to true rather than null.
 */
data class FlightSearchResultsRequestData(
    val from: String,
    val to: String,
    val departureAirportNames: String,
    val destinationAirportNames: String,
    val departureDate: String,
    val returnDate:String? = null,
    val isOneWay: Boolean? = null,
    val isFlexible: Boolean? = null,
    val numberOfAdults: Int,
    val numberOfChildren: Int? = null,
    val childrenAges: List<Int>? = null,
    val isDeepLink: Boolean = true
)
