/*
 * Describes a hotel check-in product from a JSON response, pairing its type and subtype with the
 * time it applies and one call to action.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.ApplicableTime
import com.valraren.network.models.response.common.cta.CallToActionInterface

data class HotelCheckInEntity(
    @param:JsonProperty("productType")
    val productType: String,
    @param:JsonProperty("productSubType")
    val productSubType: String,
    @param:JsonProperty("applicableTime")
    val applicableTime: ApplicableTime,
    @param:JsonProperty("cta")
    val cta: CallToActionInterface,
)
