package com.valraren.tda.data.storage.provider.tables.search.shortlist

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Holiday shortlist DAO.
 */
@Dao
abstract class HolidayShortlistDao {

    /**
     *  Insert holiday into shortlist holidays table.
     *  @param shortlistHolidayEntity Holiday entity object
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(shortlistHolidayEntity: ShortlistHolidayEntity)

    /**
     * get all shortlisted holidays
     *
     * @return list of shortlisted holidays
     */
    @Query(
        "SELECT * FROM holiday_shortlist_items WHERE (country_code like :countryCode OR " +
            "country_code = '') AND (language_code like :languageTag OR language_code = '') " +
            "ORDER BY shortlist_item_id DESC"
    )
    /**
     * Rows with an empty country or language code match every locale. LIKE also makes the match
     * ASCII case-insensitive. Results come highest shortlist_item_id first.
     */
    abstract fun getByLocale(
        countryCode: String,
        languageTag: String
    ): Single<List<ShortlistHolidayEntity>>

    /**
     * get all shortlisted holidays for a lifecycle owner
     *
     * @return livedata list of shortlisted holidays
     */
    @Query(
        "SELECT * FROM holiday_shortlist_items WHERE (country_code like :countryCode OR " +
            "country_code = '') AND (language_code like :languageTag OR language_code = '') " +
            "ORDER BY shortlist_item_id DESC"
    )
    /**
     * This uses the same filter and order as getByLocale, and emits again whenever the table
     * changes.
     */
    abstract fun observeByLocale(
        countryCode: String,
        languageTag: String
    ): LiveData<List<ShortlistHolidayEntity>>

    /**
     * Live observer counting all shortlisted holidays
     *
     * @return count of holiday shortlist holidays
     */
    @Query("SELECT COUNT(*) FROM holiday_shortlist_items WHERE (country_code like :countryCode OR " +
        "country_code = '') AND (language_code like :languageTag OR language_code = '')")
    /**
     * This counts with the same locale filter as the list queries, so it agrees with their size.
     */
    @Transaction
    abstract fun observeCountByLocale(
        countryCode: String,
        languageTag: String
    ): Flow<Int>

    /**
     * get all shortlisted holidays for packageId
     *
     * @return flowable list of shortlisted holidays
     */
    @Query("SELECT * FROM holiday_shortlist_items WHERE holiday_package_id like :packageId")
    abstract fun getByPackageId(
        packageId: String
    ): Flowable<List<ShortlistHolidayEntity>>

    /**
     * get all shortlisted holidays
     *
     * @return list of shortlisted holidays
     */
    @Query(
        "SELECT * FROM holiday_shortlist_items WHERE (country_code like :countryCode OR " +
            "country_code = '') AND (language_code like :languageTag OR language_code = '') " +
            "ORDER BY shortlist_item_id DESC"
    )
    /**
     * This is the same query as getByLocale, re-emitted on every table change.
     */
    abstract fun flowableByLocale(
        countryCode: String,
        languageTag: String
    ): Flowable<List<ShortlistHolidayEntity>>

    /**
     * Updates price, review and booking url of every given holiday with the given timestamp.
     */
    @Transaction
    open fun updateAll(
        list: List<ShortlistHolidayEntity>,
        time: Long
    ) {
        // All updates share one transaction, so observers see none or all of them. An empty list
        // changes nothing.
        list.forEach {
            // Every row gets the same timestamp, time, instead of its own.
            updatePriceReviewAndBooking(
                it.shortlistItemId,
                it.holidayPrice,
                it.holidayReviewText,
                it.holidayReviewImageUrl,
                it.holidayReviewValue,
                time,
                it.bookingUrl,
            )
        }
    }

    /**
     * Update Price and Review rating
     *
     * @param price holiday price
     * @param reviewText Review rating
     * @param reviewImageUrl Review image url
     * @param reviewValue Review value
     */
    @Query(
        "UPDATE holiday_shortlist_items SET holiday_price = :price, holiday_trip_advisor_rating " +
            "= :reviewText , holiday_trip_advisor_url = :reviewImageUrl, holiday_review_value = " +
            ":reviewValue, timestamp = :timestamp WHERE shortlist_item_id like :shortlistItemId"
    )
    /**
     * This leaves booking_url unchanged, unlike updatePriceReviewAndBooking.
     */
    abstract fun updatePriceAndReview(
        shortlistItemId: Long,
        price: String,
        reviewText: String,
        reviewImageUrl: String,
        reviewValue: String,
        timestamp: Long
    )

    /**
     * Update Price, Review rating and booking url
     *
     * @param price holiday price
     * @param reviewText Review rating
     * @param reviewImageUrl Review image url
     * @param reviewValue Review value
     */
    @Query(
        "UPDATE holiday_shortlist_items SET holiday_price = :price, holiday_trip_advisor_rating = :reviewText , holiday_trip_advisor_url = :reviewImageUrl, holiday_review_value = :reviewValue, booking_url = :bookingUrl, timestamp = :timestamp WHERE shortlist_item_id like :shortlistItemId"
    )
    /**
     * A null bookingUrl writes NULL and clears any stored url. The id is compared with LIKE, so it
     * is matched as text.
     */
    abstract fun updatePriceReviewAndBooking(
        shortlistItemId: Long,
        price: String,
        reviewText: String,
        reviewImageUrl: String,
        reviewValue: String,
        timestamp: Long,
        bookingUrl: String?,
    )

    /**
     * Update status for all shortlisted holidays with dates before [Long]
     *
     * @param updateStatus to update holidays to
     * @param ignoreStatus not to update this status
     * @param untilTimestamp update holidays with dates before this
     */
    @Query("UPDATE holiday_shortlist_items SET holiday_status = :updateStatus " +
        "WHERE (holiday_status NOT IN (:ignoreStatus)) " +
        "AND holiday_date < :untilTimestamp " +
        "AND holiday_date != 0")
    /**
     * Rows whose holiday_date is 0 are never changed. For example, untilTimestamp 1000 updates a
     * row dated 999 but not one dated 1000 or 0. Rows already in an ignoreStatus status keep it.
     */
    abstract fun updateStatusBefore(
        updateStatus: Int,
        ignoreStatus: List<Int>,
        untilTimestamp: Long
    )

    /**
     * Every row whose package id matches the LIKE pattern is updated. A % or _ in packageId widens
     * the match.
     */
    @Query("UPDATE holiday_shortlist_items SET holiday_status = :updateStatus WHERE holiday_package_id like :packageId")
    abstract fun updateStatusByPackageId(
        updateStatus: Int,
        packageId: String
    )

    /**
     * Removes all the shortlisted holidays from the table.
     */
    @Query("DELETE FROM holiday_shortlist_items")
    abstract fun deleteAll()

    /**
     * Delete shortlisted holiday identified by the [Long] parameter from the table
     */
    @Query("DELETE FROM holiday_shortlist_items WHERE shortlist_item_id IN (:shortlistItemIds)")
    abstract fun deleteByIds(shortlistItemIds: LongArray)
}
