/*
 * Room access for the stored excursion search form. Every update matches only the row whose _id is
 * 0. Each upsert first runs one of those updates and inserts a new entity only when the update
 * changed zero rows. Because the upsert is a transaction, the check and the insert commit
 * together.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import io.reactivex.Single
import java.util.Date

@Dao
interface ExcursionSearchDao {

    class ExcursionSearchDaoMarker

    @Query("DELETE FROM excursion_search_form")
    fun deleteAll()

    @Query("SELECT * FROM excursion_search_form")
    fun observeAll(): LiveData<ExcursionSearchFormEntity?>

    @Query("SELECT * FROM excursion_search_form")
    fun loadAll(): Single<ExcursionSearchFormEntity>

    // Updates the single stored form row, inserting it when no row was updated
    @Transaction
    fun upsertDates(dateFrom: Date?, dateTo: Date?) {
        // Despite its name, deleteDateRange sets both dates on the _id 0 row and returns the
        // number of rows it changed.
        if (deleteDateRange(dateFrom, dateTo) == 0) {
            // The new row gets only the dates; all other fields keep the entity's defaults.
            insertForm(ExcursionSearchFormEntity(dateFrom = dateFrom, dateTo = dateTo))
        }
    }

    @Transaction
    fun upsertSearchForm(placeId: String? = null, title: String, hint: String? = null, type: DestinationType?, bookingReservationCode: String? = null) {
        // Every listed column is overwritten, so a null placeId, hint, type or
        // bookingReservationCode clears the value already stored.
        if (updateForm(placeId, title, hint, type, bookingReservationCode) == 0) {
            insertForm(ExcursionSearchFormEntity(placeId = placeId, title = title, hint = hint, type = type, bookingReservationCode = bookingReservationCode))
        }
    }

    /**
     * Returns the row id that SQLite assigned to the written row.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertForm(searchForm: ExcursionSearchFormEntity): Long

    /**
     * With no row at _id 0 this returns 0, and upsertDates uses that as its cue to insert.
     */
    @Query("UPDATE excursion_search_form SET dateFrom = :dateFrom, dateTo = :dateTo WHERE _id = 0")
    fun deleteDateRange(dateFrom: Date?, dateTo: Date?): Int

    /**
     * title is nullable here, although upsertSearchForm always passes a non-null one.
     */
    @Query("UPDATE excursion_search_form SET placeId = :placeId, title = :title, hint = :hint, type = :type, bookingReservationCode = :bookingReservationCode WHERE _id = 0")
    fun updateForm(placeId: String?, title: String?, hint: String?, type: DestinationType?, bookingReservationCode: String?): Int
}
