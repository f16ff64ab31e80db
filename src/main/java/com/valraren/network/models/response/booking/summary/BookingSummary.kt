/*
 * Maps one booking summary from JSON and exposes it through BaseBookingInformation. The
 * interface's reference and epoch-millisecond times are derived from the reservation code and the
 * two dates. Absent fields fall back to the declared defaults.
 */
package com.valraren.network.models.response.booking.summary

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.auth.BaseBookingInformation
import java.util.Date

/**
 * Unknown keys are ignored. A missing startDate or endDate defaults to the moment of construction,
 * and includeInHighlights defaults to true.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingSummary(
    @JsonProperty("reservationCode")
    override val reservationCode: String = "",
    @JsonProperty("brand")
    val brand: String = "",
    @JsonProperty("userName")
    val userName: String = "",
    @JsonProperty("startDate")
    val startDate: Date = Date(),
    @JsonProperty("endDate")
    val endDate: Date = Date(),
    @JsonProperty("passengers")
    val passengers: List<Passenger> = ArrayList(),
    @JsonProperty("productSummaries")
    val productSummaries: List<ProductSummary>? = null,
    @JsonProperty("imageType")
    val imageType: String = "",
    @JsonProperty("destination")
    val destination: List<String>? = null,
    @JsonProperty("includeInHighlights")
    override val includeInHighlights: Boolean = true,
    @JsonProperty("bookingType")
    val bookingType: String? = null,
    @JsonProperty("packageType")
    val packageType: String? = null,
    @JsonProperty("unsupported")
    val unsupported: Unsupported? = null
) : BaseBookingInformation {
    /**
     * Always equals reservationCode, so it is empty when that field was absent.
     */
    override val bookingReference: String
        get() = reservationCode
    /**
     * Milliseconds since the epoch, so a startDate of Date(0) yields 0.
     */
    override val startDateTime: Long
        get() = startDate.time
    /**
     * Same conversion as startDateTime, applied to endDate.
     */
    override val endDateTime: Long
        get() = endDate.time
}
