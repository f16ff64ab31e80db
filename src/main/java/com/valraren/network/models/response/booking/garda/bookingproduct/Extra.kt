/*
 * Models one booked extra product read from a JSON booking response through Jackson. It carries
 * the product's naming, status, date range, passengers, info blocks, images, location and calls to
 * action. Every property has a default, so any key missing from the JSON leaves its property at
 * that default.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.garda.bookingproduct.extras.ExtraInfoSection
import com.valraren.network.models.response.common.cta.CallToActionInterface
import com.valraren.network.models.response.common.image.ImageResponse
import java.util.Date

data class Extra(
    @JsonProperty("productType")
    val productType: String? = null,
    @JsonProperty("productSubType")
    val productSubType: String? = null,
    @JsonProperty("productName")
    val productName: String? = null,
    @JsonProperty("serviceId")
    val serviceId: String? = null,
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("subTitle")
    val subTitle: String? = null,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("status")
    val status: String? = null,
    @JsonProperty("startDate")
    val startDate: Date? = null,
    @JsonProperty("endDate")
    val endDate: Date? = null,
    @JsonProperty("passengers")
    val passengers: List<Passenger>? = null,
    @JsonProperty("infoList")
    val infoList: List<InfoListItem>? = null,
    @JsonProperty("infoSection")
    val infoSectionList: List<ExtraInfoSection>? = null,
    @JsonProperty("segmentSequence")
    val segmentSequence: Int = 0,
    @JsonProperty("images")
    val images: List<ImageResponse>? = null,
    @JsonProperty("location")
    val location: String? = null,
    @JsonProperty("ctas")
    val ctas: List<CallToActionInterface>? = null,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("travelDocuments")
    val travelDocument: TravelDocument? = null
)
