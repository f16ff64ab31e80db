/*
 * Summarises one booking for Jackson JSON mapping: its reservation code, brand, user, dates,
 * passengers, product summaries, destinations and an optional unsupported marker.
 */
package com.valraren.database.models.summary

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Every property except packageType has a default, so packageType must always be passed on
 * construction. startDate and endDate default to the moment the object is built,
 * includeInHighlights defaults to true, and passengers is the only mutable collection.
 */
data class BookingSummary(@JsonProperty("reservationCode") val reservationCode: String = "",
                          @JsonProperty("brand") val brand: String = "",
                          @JsonProperty("userName") val userName: String = "",
                          @JsonProperty("startDate") val startDate: Date = Date(),
                          @JsonProperty("endDate") val endDate: Date = Date(),
                          @JsonProperty("passengers") val passengers: MutableList<Passenger> = mutableListOf(),
                          @JsonProperty("productSummaries") val productSummaries: List<ProductSummary>? = null,
                          @JsonProperty("imageType") val imageType: String = "",
                          @JsonProperty("destination") val destination: List<String>? = null,
                          @JsonProperty("includeInHighlights") val includeInHighlights: Boolean = true,
                          @JsonProperty("bookingType") val bookingType: String? = null,
                          @JsonProperty("packageType") val packageType: String?,
                          @JsonProperty("unsupported") val unsupported: Unsupported? = null)
