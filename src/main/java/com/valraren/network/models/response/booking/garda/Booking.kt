/*
 * Holds one booking as read from a JSON response, with Jackson filling the `Booking` constructor
 * by the key named in each `@JsonProperty`. Several keys differ from the Kotlin names, such as
 * "contactFormType" for `contactUs`, "myDocuments" for `documents`, "weatherStations" for
 * `weathers` and "bookingExcursions" for `excursions`, so renaming a property must leave its
 * annotation string untouched. Nested parts like passengers, destinations, documents, weather and
 * messages are held as their own response types.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import com.valraren.network.models.response.booking.garda.meetmyrep.MeetMyRepContainer
import com.valraren.network.models.response.booking.garda.messages.Message
import com.valraren.network.models.response.booking.garda.weather.Weather
import com.valraren.network.models.response.booking.messages.MessageOnlineList
import com.valraren.network.models.response.common.error.NetworkErrorModel
import java.util.Date

/**
 * `reservationCode` is the only parameter with no default; every other one is either nullable with
 * a null default or a `Boolean` defaulting to false. Code reading a `Booking` must therefore
 * handle a null for any absent section, and an empty list and a null list are different values.
 * `totalPassengers` is a `String`, while the adult, child and infant counts are `Int`, so it
 * cannot be compared with or summed against them without conversion. The `error` field sits beside
 * the booking data rather than replacing it.
 */
data class Booking(
    @JsonProperty("reservationCode") val reservationCode: String,
    @JsonProperty("bookingType") val bookingType: String? = null,
    @JsonProperty("startDate") val startDate: Date? = null,
    @JsonProperty("endDate") val endDate: Date? = null,
    @JsonProperty("destinations") val destinations: List<BookingDestinationResponse>? = null,
    @JsonProperty("passengers") val passengers: List<Passenger>? = null,
    @JsonProperty("totalPassengers") val totalPassengers: String? = null,
    @JsonProperty("adultCount") val adultCount: Int? = null,
    @JsonProperty("childCount") val childCount: Int? = null,
    @JsonProperty("infantCount") val infantCount: Int? = null,
    @JsonProperty("preferences") val preferences: BookingPreferences? = null,
    @JsonProperty("productDetails") val productDetails: BookingProduct? = null,
    @JsonProperty("contactFormType") val contactUs: ContactUs? = null,
    @JsonProperty("importantInformation") val importantInformation: ImportantInformation? = null,
    @JsonProperty("myDocuments") val documents: List<Document>? = null,
    @JsonProperty("weatherStations") val weathers: List<Weather>? = null,
    @JsonProperty("messages") val message: Message? = null,
    @JsonProperty("messageList") val onlineMessages: MessageOnlineList? = null,
    @JsonProperty("ancillaryEntity") val ancillary: List<Ancillary>? = null,
    @JsonProperty("meetMyRep") val meetMyRep: List<MeetMyRepContainer>? = null,
    @JsonProperty("imageType") val imageType: String? = null,
    @JsonProperty("packageType") val packageType: String? = null,
    @JsonProperty("bookingExcursions") val excursions: List<Excursion>? = null,
    @JsonProperty("canRequestTrainToFlightVouchers")
    val isCanRequestTrainToFlightVouchers: Boolean = false,
    @JsonProperty("guideOnline") val guideOnline: GuideOnline? = null,
    @JsonProperty("includeInHighlights") val isIncludeInHighlights: Boolean = false,
    @JsonProperty("bookingStatus") val bookingStatus: String? = null,
    @JsonProperty("error") val error: NetworkErrorModel? = null,
    @JsonProperty("brazeAttributes") val brazeAttributes: Map<String, String>? = null,

)
