/*
 * Holds one transport leg of a booking response as Jackson maps it from JSON. Each constructor
 * parameter is bound to a JSON key through @JsonProperty, so the Kotlin name can differ from the
 * wire name: productName becomes productNameKey, outbound becomes isOutbound and pnrReference
 * becomes flightPnr. The departure and arrival instants are read through the
 * AdditionalSectionMapper deserializer instead of Jackson's own Date handling. Their time-zone
 * details arrive separately as TimeZoneData.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.valraren.network.models.response.booking.garda.bookingproduct.InfoListItem
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.network.models.response.booking.garda.bookingproduct.TravelDocument
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.utils.serialization.datetime.TimeZoneData
import java.util.Date
import deserializer.AdditionalSectionMapper

/**
 * Every property has a default, so a caller can build an instance with only the fields it needs.
 * The airport names and codes are non-null and fall back to an empty string, outbound falls back
 * to false and segmentSequence to 0, while the rest fall back to null. When serialized,
 * travelDocuments is left out if it is null or empty, because of its NON_EMPTY inclusion rule. As
 * a data class it compares by value and offers copy for changed variants.
 */
data class Transport(

    @JsonProperty("productType")
    val productType: String? = null,

    @JsonProperty("productSubType")
    val productSubType: String? = null,

    @JsonProperty("productName")
    val productNameKey: String? = null,

    @JsonProperty("serviceId")
    val serviceId: String? = null,

    @JsonProperty("status")
    val status: String? = null,

    @JsonProperty("outbound")
    val isOutbound: Boolean = false,

    @JsonProperty("departureAirportName")
    val departureAirportName: String = "",

    @JsonProperty("departureAirportCode")
    val departureAirportCode: String = "",

    @JsonProperty("arrivalAirportName")
    val arrivalAirportName: String = "",

    @JsonProperty("arrivalAirportCode")
    val arrivalAirportCode: String = "",

    @JsonProperty("passengers")
    val passengers: List<Passenger>? = null,

    @JsonProperty("flightDetails")
    val flightDetails: FlightDetails? = null,

    @JsonProperty("departureLocationName")
    val departureLocationName: String? = null,

    @JsonProperty("arrivalLocationName")
    val arrivalLocationName: String? = null,

    @JsonProperty("agency")
    val agency: String? = null,

    @JsonProperty("transportBookingID")
    val transportBookingID: String? = null,

    @JsonProperty("bookingDate")
    val bookingDate: String? = null,

    @JsonProperty("destination")
    val destination: String? = null,

    @JsonProperty("country")
    val country: String? = null,

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("travelDocuments")
    val travelDocuments: TravelDocument? = null,

    @JsonProperty("infoList")
    val infoList: List<InfoListItem>? = null,

    @JsonProperty("segmentSequence")
    val segmentSequence: Int = 0,

    @JsonProperty("images")
    val images: List<ImageResponse?>? = null,

    @JsonProperty("departureDateTime")
    @JsonDeserialize(using = AdditionalSectionMapper::class)
    val departureDateTime: Date? = null,

    @JsonProperty("arrivalDateTime")
    @JsonDeserialize(using = AdditionalSectionMapper::class)
    val arrivalDateTime: Date? = null,

    @JsonProperty("departureDateTimeTimezoneData")
    val departureDateTimeTimezoneData: TimeZoneData? = null,

    @JsonProperty("arrivalDateTimeTimezoneData")
    val arrivalDateTimeTimezoneData: TimeZoneData? = null,

    @JsonProperty("pnrReference")
    val flightPnr: String? = null
)
