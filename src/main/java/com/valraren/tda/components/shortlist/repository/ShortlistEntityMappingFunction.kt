/*
 * An Rx Function whose work depends on processId. With id 0, it reads the current country and
 * language and returns the holiday DAO's flowableByLocale result, mapped through a new instance
 * with id 1. In that case its output is a stream rather than a list, and the incoming list is only
 * cast, never read. Any other id converts a list of ShortlistHolidayEntity into
 * HotelShortlistItemModel entries, one for each entity and in the same order.
 */
package com.valraren.tda.components.shortlist.repository

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import io.reactivex.functions.Function

internal class ShortlistEntityMappingFunction(
    private val processId: Int,
    private val repositoryRef: ShortlistRepositoryImpl
) : Function<Any, Any> {
    /**
     * Input and output are typed Any, so a wrong input type shows up only at run time as a
     * ClassCastException from the casts below.
     */
    override fun apply(t: Any): Any {
        return when (processId) {
            0 -> {
                // The cast only checks that t is a List. Its items are not used.
                val listShortlistItems = t as List<ShortlistItemModel>
                repositoryRef.run {
                    // The country and language codes are read each time apply runs, so the locale
                    // used is the one current at that moment.
                    shortlistHolidayDao.flowableByLocale(
                        countryProvider.getCountryCode(),
                        languageProvider.getLanguageCode()
                    )
                }.map(
                    ShortlistEntityMappingFunction(
                        1,
                        repositoryRef
                    )
                )
            }

            else -> {
                // Because of erasure, the cast checks only for a List. An element of another type
                // would fail later, when the mapping reads its fields.
                val entities = t as List<ShortlistHolidayEntity>
                // Fields are copied one to one; only shortlistItemId goes into itemId.
                entities.map {
                    ShortlistItemModel.HotelShortlistItemModel(
                        itemId = it.shortlistItemId,
                        holidayStatus = it.holidayStatus,
                        packageId = it.packageId,
                        imageUrl = it.imageUrl,
                        hotelName = it.hotelName,
                        hotelDestination = it.hotelDestination,
                        hotelBoard = it.hotelBoard,
                        hotelId = it.hotelId,
                        hotelLat = it.hotelLat,
                        hotelLg = it.hotelLg,
                        hotelRoom = it.hotelRoom,
                        hotelRoomCount = it.hotelRoomCount,
                        holidayDate = it.holidayDate,
                        holidayNumberNights = it.holidayNumberNights,
                        holidayPaxAdult = it.holidayPaxAdult,
                        holidayPaxChild = it.holidayPaxChild,
                        holidayPaxInfant = it.holidayPaxInfant,
                        holidayPrice = it.holidayPrice,
                        holidayReviewImageUrl = it.holidayReviewImageUrl,
                        holidayReviewText = it.holidayReviewText,
                        holidayReviewValue = it.holidayReviewValue,
                        timestamp = it.timestamp,
                        countryCode = it.countryCode,
                        languageCode = it.languageCode,
                        bookingUrl = it.bookingUrl,
                        sharingDeeplink = it.sharingDeeplink,
                        searchId = it.searchId,
                        searchType = it.searchType
                    )
                }
            }
        }
    }
}
