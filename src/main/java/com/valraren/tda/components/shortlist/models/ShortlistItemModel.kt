/*
 * Models shortlisted hotels and excursions as one sealed hierarchy, so callers can read an id and
 * a status from either kind through the base class. Each subtype passes its own values up through
 * the base constructor.
 */
package com.valraren.tda.components.shortlist.models

import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest

/**
 * Subtypes can only set these two read-only properties through their constructor call here.
 */
sealed class ShortlistItemModel(
    val shortlistItemId: Long,
    val shortlistItemStatus: Int
) {

    /**
     * itemId and holidayStatus are private, so shortlistItemId and shortlistItemStatus are the
     * only public way to read them. An item built without itemId reports a shortlistItemId of 0.
     */
    data class HotelShortlistItemModel(
        private val itemId: Long = 0,
        private val holidayStatus: Int,
        val packageId: String,
        val imageUrl: String,
        val hotelName: String,
        val hotelDestination: String,
        val hotelBoard: String,
        val hotelId: String,
        val hotelLat: Double,
        val hotelLg: Double,
        val hotelRoom: String,
        val hotelRoomCount: Int,
        val holidayDate: Long,
        val holidayNumberNights: Int = 0,
        val holidayPaxAdult: Int,
        val holidayPaxChild: Int,
        val holidayPaxInfant: Int,
        val holidayPrice: String,
        val holidayReviewImageUrl: String,
        val holidayReviewText: String,
        val holidayReviewValue: String,
        val timestamp: Long = 0,
        val countryCode: String,
        val languageCode: String,
        val bookingUrl: String?,
        val sharingDeeplink: String?,
        val searchId: Int,
        val searchType: Int
    ) : ShortlistItemModel(
        itemId,
        holidayStatus)

    /**
     * Every field has a default, so ExcursionShortlist() is valid and reports a shortlistItemId of
     * -1. The status is always VALID, whatever arguments are passed.
     */
    data class ExcursionShortlist(
        val excursionId: String = "",
        val entityId: Long = -1,
        val title: String = "",
        val image: String = "",
        val location: String = "",
        val transfer: Boolean = false,
        val price: String = "",
        val request: ExcursionDetailsRequest? = null
    ) : ShortlistItemModel(entityId, ShortlistStatus.VALID.statusId)
}
