/*
 * Holds one accommodation entry of a booking as Jackson reads it from a JSON response: hotel
 * identity, stay dates, rooms, location, ratings, media, info sections, call-to-action links and
 * brand details. Every constructor parameter is nullable and defaults to null, so a JSON object
 * that lacks any key still deserializes and leaves that property null. Code that reads these
 * values must therefore null-check each one.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.destination.DestinationInfoResponse
import com.valraren.network.models.response.common.cta.CallToActionInterface
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.search.result.HotelBrandBannerNetwork
import com.valraren.network.models.response.search.result.HotelBrandNetwork
import java.util.Date

/**
 * Jackson binds the JSON keys through the constructor parameters, which is why the annotations use
 * the param target. Several keys map to Kotlin names that differ from them: productName becomes
 * productNameKey, contactDetails becomes hotelContactDetails, ctas becomes hotelItems, cmdId
 * becomes hotelId and hotelCheckinEntity becomes hotelCheckInEntity. A property can be renamed
 * without touching the JSON, but editing a JsonProperty string changes which key is read. The keys
 * of hotelItems are the field names inside the ctas object.
 */
data class Accommodation(
    @param:JsonProperty("productType") val productType: String? = null,
    @param:JsonProperty("productSubType") val productSubType: String? = null,
    @param:JsonProperty("productName") val productNameKey: String? = null,
    @param:JsonProperty("serviceId") val serviceId: String? = null,
    @param:JsonProperty("name") val name: String? = null,
    @param:JsonProperty("hotelBookingReference") val hotelBookingReference: String? = null,
    @param:JsonProperty("contactDetails") val hotelContactDetails: HotelContactDetails? = null,
    @param:JsonProperty("resort") val resort: List<DestinationInfoResponse>? = null,
    @param:JsonProperty("countryName") val countryName: String? = null,
    @param:JsonProperty("startDate") val startDate: Date? = null,
    @param:JsonProperty("endDate") val endDate: Date? = null,
    @param:JsonProperty("rooms") val rooms: List<Room>? = null,
    @param:JsonProperty("geoCoords") val geoCoords: Coordinate? = null,
    @param:JsonProperty("ratings") val ratings: List<Rating>? = null,
    @param:JsonProperty("carousel") val carousel: CarouselResponse? = null,
    @param:JsonProperty("images") val images: List<ImageResponse>? = null,
    @param:JsonProperty("infoSections") val infoSections: List<InfoSection>? = null,
    @param:JsonProperty("selectYourRoom") val selectYourRoom: CallToActionInterface? = null,
    @param:JsonProperty("ctas") val hotelItems: Map<String, CallToActionInterface>? = null,
    @param:JsonProperty("cmdId") val hotelId: String? = null,
    @param:JsonProperty("segmentSequence") val segmentSequence: Int? = null,
    @param:JsonProperty("transferTypeName") val transferTypeName: String? = null,
    @param:JsonProperty("concept") val concept: Concept? = null,
    @param:JsonProperty("keyFeatures") val keyFeatures: List<String>? = null,
    @param:JsonProperty("infoList") val infoList: List<InfoListItem>? = null,
    @param:JsonProperty("isRepAvailable") val isRepAvailable: Boolean? = null,
    @param:JsonProperty("brand") val brand: HotelBrandNetwork? = null,
    @param:JsonProperty("hotelBrandBanner") val hotelBrandBanner: HotelBrandBannerNetwork? = null,
    @param:JsonProperty("hotelCheckinEntity") val hotelCheckInEntity: HotelCheckInEntity? = null,
    @param:JsonProperty("hotelBrandInfo") val hotelBrandInfo: HotelBrandInfo? = null,
)
