/*
 * Holds one recently viewed holiday's package, hotel, review, date, room and booking details,
 * mapped to JSON keys by Jackson's property names. Every constructor parameter has a default, so
 * an instance can be built with no arguments. Instances can be passed between Android components
 * as a Parcelable.
 */
package com.valraren.tda.components.pridevo.extras.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentlyViewedShortListExtras(

    @JsonProperty("packageId")
    val packageId: String? = null,

    @JsonProperty("hotelBoard")
    val hotelBoard: String? = null,

    @JsonProperty("hotelDestination")
    val hotelDestination: String? = null,

    @JsonProperty("hotelHolidayPrice")
    val hotelHolidayPrice: String? = null,

    @JsonProperty("holidayReviewText")
    val holidayReviewText: String? = null,

    @JsonProperty("holidayReviewImageUrl")
    val holidayReviewImageUrl: String? = null,

    @JsonProperty("holidayReviewValue")
    val holidayReviewValue: String? = null,

    @JsonProperty("holidayNumberNights")
    val holidayNumberNights: Int? = 0,

    @JsonProperty("holidayDate")
    val holidayDate: Long = 0L,

    @JsonProperty("roomType")
    val roomType: String? = null,

    @JsonProperty("roomCount")
    val roomCount: Int = 0,

    @JsonProperty("bookingUrl")
    val bookingUrl: String? = null,

    @JsonProperty("geo")
    val geo: Coordinate = Coordinate.EMPTY

) : Parcelable
