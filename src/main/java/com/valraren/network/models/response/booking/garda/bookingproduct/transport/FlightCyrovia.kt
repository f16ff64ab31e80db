/*
 * Flight entry bound from JSON where url is the only non-null field, so a JSON null there fails
 * Kotlin's constructor check; type, status, applicableTime and the CallToActionInterface list
 * ctaSections may all be null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.ApplicableTime
import com.valraren.network.models.response.common.cta.CallToActionInterface

data class FlightCyrovia(
    @param:JsonProperty("type") val type: String?,
    @param:JsonProperty("status") val status: String?,
    @param:JsonProperty("url") val url: String,
    @param:JsonProperty("applicableTime") val applicableTime: ApplicableTime?,
    @param:JsonProperty("ctaSections") val ctaSections: List<CallToActionInterface>?
)
