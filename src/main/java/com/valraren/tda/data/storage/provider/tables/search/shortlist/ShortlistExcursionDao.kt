package com.valraren.tda.data.storage.provider.tables.search.shortlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

/**
 * Excursion Shortlist Dao.
 */
@Dao
interface ShortlistExcursionDao {

    /**
     * Insert an excursion to shortlist
     *
     * @param shortlistExcursionEntity the excursion item
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCompletable(shortlistExcursionEntity: ShortlistExcursionEntity): Completable

    /**
     * Insert an excursion to shortlist
     *
     * @param shortlistExcursionEntity the excursion item
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(
        shortlistExcursionEntity: ShortlistExcursionEntity
    )

    /**
     * Get all saved excursions
     *
     * @return list of shortlisted excursions
     */
    @Query("SELECT * FROM excursion_shortlist_items ORDER BY timestamp DESC")
    fun getAll(): Flowable<List<ShortlistExcursionEntity>>

    /**
     * Observe all saved excursions
     *
     * @return list of shortlisted excursions
     */
    @Query("SELECT * FROM excursion_shortlist_items ORDER BY timestamp DESC")
    fun observeAll(): Flow<List<ShortlistExcursionEntity>>

    /**
     * Get all excursion for given excursionId
     *
     * @return list of matching shortlisted excursions
     */
    @Query("SELECT * FROM excursion_shortlist_items WHERE excursion_id = :excursionId")
    fun getByExcursionId(excursionId: String): Flowable<List<ShortlistExcursionEntity>>

    /**
     * Get the number of excursions shortlisted
     *
     * @return the number of shortlisted excursions
     */
    @Query("SELECT COUNT(*) FROM excursion_shortlist_items")
    fun observeCount(): Flow<Int>

    /**
     * Delete all excursions for the shortlistItemIds
     *
     * @param idsToDelete the shortlistItemId for the excursions to delete
     */
    @Query("DELETE FROM excursion_shortlist_items WHERE shortlist_item_id IN (:idsToDelete) ")
    fun deleteByIds(idsToDelete: LongArray): Completable

    /**
     * Delete all excursions for the shortlistItemIds.
     *
     * @param idsToDelete the shortlistItemId for the excursions to delete
     */
    @Query("DELETE FROM excursion_shortlist_items WHERE shortlist_item_id IN (:idsToDelete) ")
    suspend fun deleteByIdsSuspend(idsToDelete: LongArray)

    /**
     * Delete all excursions in shortlist.
     */
    @Query("DELETE FROM excursion_shortlist_items")
    fun deleteAll()

    /**
     * Clears the request metadata of the items with the given booking reference.
     *
     * @param bookingReference
     */
    @Query("UPDATE excursion_shortlist_items SET booking_ref = NULL, hotel_id = NULL, hotel_name" +
        " = NULL, from_date = NULL, to_date = NULL WHERE booking_ref like :bookingReference")
    /**
     * LIKE matches the reference ASCII case-insensitively, and % or _ act as wildcards, so one
     * call can clear several bookings. Only the metadata columns are nulled and the rows stay
     * shortlisted. With every embedded column null, Room reads requestMetaData back as null.
     */
    fun clearBookingRefs(bookingReference: String)
}
