/*
 * Jackson-mapped booking details for one customer-account booking. Dates arrive as yyyy-MM-dd
 * strings and become java.util.Date values. Only startDate and title must be present, and every
 * other field may be null.
 */
package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Without a timeZone on JsonFormat, each date parses as midnight in the mapper's time zone, which
 * is UTC by default.
 */
data class BookingDetailsResponse(
    @JsonProperty("startDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    val startDate: Date,

    @JsonProperty("endDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    val endDate: Date?,

    @JsonProperty("ownershipRole")
    val ownershipRole: String?,

    @JsonProperty("image")
    val image: String?,

    @JsonProperty("title")
    val title: List<String>,

    @JsonProperty("destination")
    val destination: String?,

    @JsonProperty("pax")
    val pax: List<PaxDetailsResponse>?,

    @JsonProperty("excursionIdentifier")
    val excursionIdentifier: ExcursionIdentifierResponse?
)
