/*
 * Room DAO over recent_viewed_holiday_detail that inserts rows or replaces them by holiday id,
 * lists the newest rows either as a Flowable or as a one-shot Single, updates a row's timestamp,
 * and deletes one, several or all rows. It also writes ZendeRaFormEntity rows. Its one transaction
 * reads a recent holiday, clears the departure date on that holiday's form, saves the form, and
 * then deletes the holiday.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import io.reactivex.Flowable
import io.reactivex.Single
import holiday.search.serialization.PrideVoExtrasType
import holiday.search.serialization.RecentlyViewedShortListExtrasType

@Dao
interface RecentlyViewedPrideVoDao {

    /**
     * With REPLACE, inserting a holiday whose id already has a row overwrites that row instead of
     * adding a second one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @TypeConverters(
        value = [
            PrideVoExtrasType::class,
            RecentlyViewedShortListExtrasType::class
        ]
    )
    fun insert(viewedPrideVo: RecentlyViewedHolidayDetailEntity)

    /**
     * Room matches the given entities by primary key, so only the rows whose ids are in the list
     * are removed.
     */
    @Delete
    fun deleteList(viewedHolidaysList: List<RecentlyViewedHolidayDetailEntity>)

    /**
     * Returns the row id Room assigns to the inserted or replacing form row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addZendeRaFormData(zendeRaFormData: ZendeRaFormEntity): Long

    /**
     * Room re-runs this query and emits a new list whenever the table changes, so subscribers see
     * later inserts and deletes.
     */
    @Query(LAST_SEARCHES)
    fun getLastFlowableSearches(numOfResults: Int): Flowable<List<RecentlyViewedHolidayDetailEntity>>

    @Query(LAST_SEARCHES)
    fun getLastSearches(numOfResults: Int): Single<List<RecentlyViewedHolidayDetailEntity>>

    @Query(DELETE_ALL)
    fun clearRecentHolidays()

    @Query(DELETE_BY_ID)
    fun deleteRecentHoliday(id: String)

    /**
     * The read must come before the delete, because the form that gets saved is taken from the row
     * being deleted; the transaction commits all three steps together.
     */
    @Transaction
    fun removeRecentlyViewedPrideVoAndUpdateMainForm(holidayId: String) {
        val recentHoliday = getRecentPrideVoBy(holidayId)
        val zendeRaFormEntity = recentHoliday.zendeRaFormEntity
        zendeRaFormEntity.departureDate = null
        addZendeRaFormData(zendeRaFormEntity)
        deleteRecentHoliday(holidayId)
    }

    /**
     * As a Single, this signals an error rather than emitting when no row has the id.
     */
    @Query(RECENT_BY_ID)
    fun getSingleRecent(id: String): Single<RecentlyViewedHolidayDetailEntity>

    @Query(RECENT_BY_ID)
    fun getRecentPrideVoBy(id: String): RecentlyViewedHolidayDetailEntity

    /**
     * Only the timestamp changes, which moves the holiday's place in the LAST_SEARCHES order.
     */
    @Query(UPDATE_TIMESTAMP)
    fun updateTimestamp(id: String, timestamp: Long)

    companion object {
        // With numOfResults 5, this returns at most the five rows with the largest timestamps,
        // newest first.
        const val LAST_SEARCHES = "SELECT * FROM recent_viewed_holiday_detail ORDER BY timestamp DESC LIMIT :numOfResults"
        const val DELETE_ALL = "DELETE FROM recent_viewed_holiday_detail"
        const val DELETE_BY_ID = "DELETE FROM recent_viewed_holiday_detail WHERE key == :id"
        const val RECENT_BY_ID = "SELECT * FROM recent_viewed_holiday_detail WHERE key == :id"
        const val UPDATE_TIMESTAMP = "UPDATE recent_viewed_holiday_detail SET timestamp = :timestamp WHERE key == :id"
    }
}
