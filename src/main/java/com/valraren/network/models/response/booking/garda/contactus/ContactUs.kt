/*
 * Jackson-mapped model of a contact-us response that gathers travel agent, complaints, opening
 * hours, reps, images, call-to-action sections, banners and hotel or holiday contacts. Every
 * property is nullable and defaults to null, so an instance can be built from any subset of these
 * parts. The JSON key "customer" fills myReps, not a field of the same name.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.InfoBanner
import com.valraren.network.models.response.booking.InterimHotelContactDetails
import com.valraren.network.models.response.common.cta.simplecta.CallToActionSections
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * The read-only properties are title, callCenterImages, myRepImages, ctaSections, infoBanner and
 * onHolidayContact. The others are var and can be reassigned after construction, which also
 * changes what equals and hashCode return.
 */
data class ContactUs(
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("text")
    var text: String? = null,
    @JsonProperty("travelAgent")
    var travelAgent: TravelAgent? = null,
    @JsonProperty("complaints")
    var complaints: Complaints? = null,
    @JsonProperty("openingHours")
    var openingHours: OpeningHours? = null,
    @JsonProperty("carousel")
    var carousel: CarouselResponse? = null,
    @JsonProperty("customer")
    var myReps: List<MyRep>? = null,
    @JsonProperty("callCenterImages")
    val callCenterImages: List<ImageResponse>? = null,
    @JsonProperty("myRepImages")
    val myRepImages: List<ImageResponse>? = null,
    @JsonProperty("ctaSections")
    val ctaSections: List<CallToActionSections>? = null,
    @JsonProperty("banner")
    val infoBanner: InfoBanner? = null,
    @JsonProperty("hotelContactDetails")
    var hotelContactDetails: InterimHotelContactDetails? = null,
    @JsonProperty("onHolidayContact")
    val onHolidayContact: OnHolidayContact? = null
)
