/*
 * Maps one flight leg of a booking's transport product from JSON, binding each constructor
 * parameter to the key named in its @JsonProperty. The departure and arrival times are read
 * through AdditionalSectionMapper rather than Jackson's default Date handling. Each time comes
 * with a separate TimeZoneData field.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.valraren.utils.serialization.datetime.TimeZoneData
import deserializer.AdditionalSectionMapper
import java.util.Date

/**
 * Airport details, carrierCode and flightNumber are non-nullable and have no default, so every leg
 * must carry them. isBoardingPassSupported defaults to true, so a leg built without that value
 * counts as supporting boarding passes.
 */
data class FlightLeg(
    @JsonProperty("arrivalAirportDetails")
    val arrivalAirportDetails: AirportDetails,
    @JsonProperty("departureAirportDetails")
    val departureAirportDetails: AirportDetails,
    @JsonProperty("carrierName")
    val carrierName: String?,
    @JsonProperty("carrierCode")
    val carrierCode: String,
    @JsonProperty("isBoardingPassSupported")
    val isBoardingPassSupported: Boolean = true,
    @JsonProperty("flightNumber")
    val flightNumber: String,
    @JsonProperty("airplaneType")
    val airplaneType: String? = null,
    @JsonProperty("cabinClassName")
    val cabinClassName: String? = null,
    @JsonProperty("cyrovia")
    val cyrovia: List<FlightCyrovia>? = null,
    @JsonProperty("infoSections")
    val flightInfoSections: List<FlightInfoSection>? = null,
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
)
