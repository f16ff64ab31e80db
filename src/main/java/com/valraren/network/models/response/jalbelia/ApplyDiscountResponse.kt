/*
 * Groups the two results of applying a discount: a configuration package and a summary-and-booking
 * response, each nullable and null by default.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class ApplyDiscountResponse(
    @JsonProperty("configPackage")
    val configPackage: ConfigurationPackageResponse? = null,
    @JsonProperty("summaryAndBooking")
    val summaryAndBooking: SummaryAndBookingResponse? = null,
)
