/*
 * Holds booking details read from JSON: dates, title lines, passengers, image type and web deep
 * link.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.customeraccount.PaxDetailsResponse
import java.util.Date

/**
 * Both dates are day-only yyyy-MM-dd strings, so any time of day is lost; only endDate may be
 * null, and title is a list of strings rather than one.
 */
data class GenericBookingDetails(
    @param:JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    @param:JsonProperty("startDate")
    val startDate: Date,
    @param:JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    @param:JsonProperty("endDate")
    val endDate: Date?,
    @param:JsonProperty("imageType")
    val imageType: String,
    @param:JsonProperty("title")
    val title: List<String>,
    @param:JsonProperty("pax")
    val pax: List<PaxDetailsResponse>,
    @param:JsonProperty("webDeepLinkUrl")
    val webDeepLinkUrl: String,
)
