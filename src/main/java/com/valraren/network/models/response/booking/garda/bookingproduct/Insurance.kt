/*
 * Carries one insurance product mapped from JSON: its type, coverage, insured people, dates,
 * images and validity. `productName` is the only field that is non-null and has no default, so
 * every instance must carry one.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse
import java.util.Date

/**
 * Counts and `segmentSequence` are non-null Ints that default to 0, so a zero cannot be told apart
 * from a missing value; lists and dates default to null instead.
 */
data class Insurance(
    @JsonProperty("productType") val productType: String? = null,
    @JsonProperty("productSubType") val productSubType: String? = null,
    @JsonProperty("productName") val productName: String,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("noOfHousehold") val noOfHousehold: Int = 0,
    @JsonProperty("insuredAmount") val insuredAmount: String? = null,
    @JsonProperty("coverage") val coverage: String? = null,
    @JsonProperty("insuredCount") val insuredCount: Int = 0,
    @JsonProperty("personDetails") val personDetails: List<InsurancePassenger>? = null,
    @JsonProperty("bookingDate") val bookingDate: Date? = null,
    @JsonProperty("departureDate") val departureDate: Date? = null,
    @JsonProperty("serviceId") val serviceId: String? = null,
    @JsonProperty("startDate") val startDate: Date? = null,
    @JsonProperty("endDate") val endDate: Date? = null,
    @JsonProperty("segmentSequence") val segmentSequence: Int = 0,
    @JsonProperty("images") val images: List<ImageResponse>? = null,
    @JsonProperty("validity") val validity: String? = null
)
