/*
 * Holds flight search criteria with every field nullable and defaulting to null, so a request can
 * leave any value unset.
 */
package com.valraren.network.models.request.search.flight

data class FlightSearchRequestData(
    val from: String? = null,
    val to: String? = null,
    val departureDate: String? = null,
    val returnDate: String? = null,
    val isOneWay: Boolean? = null,
    val isFlexible: Boolean? = null,
    val numberOfAdults: Int? = null,
    val numberOfChildren: Int? = null,
    val childrenAges:List<Int>? = null
)
