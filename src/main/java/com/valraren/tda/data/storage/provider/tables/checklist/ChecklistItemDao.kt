/*
 * Room DAO for checklist_items, mostly filtered by checklist_id and returned as LiveData or
 * Single. A Flowable join pairs every item with its checklist's booking. Completion lives in
 * is_completed: updateCompletedStatus writes it, and the incomplete-item list and count queries
 * read it back.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class ChecklistItemDao {

    @Query("SELECT * FROM  checklist_items WHERE id LIKE :checklistItemId")
    abstract fun getItemById(checklistItemId: Long): ChecklistItemEntity

    @Query("SELECT * FROM  checklist_items WHERE id LIKE :checklistItemId")
    abstract fun observeItemById(checklistItemId: Long): LiveData<ChecklistItemEntity>

    @Query("SELECT * FROM  checklist_items WHERE checklist_id LIKE :checklistId ORDER BY creation_date DESC")
    abstract fun getItemsByChecklist(checklistId: Long): LiveData<List<ChecklistItemEntity>>

    /**
     * The LEFT JOINs keep every item, leaving the reservation code, reference and start date NULL
     * when no matching checklist or booking row exists.
     */
    @Query("SELECT checklist_items.id as checklistItemId, " +
            "checklist_items.checklist_id as checklistId, " +
            "checklist_items.is_completed as completed, " +
            "cl.booking_reservation_code as bookingReservationCode, " +
            "bk.garda_booking_ref as bookingReference, " +
            "bk.start_date as bookingStartDate " +
            "FROM checklist_items " +
            "LEFT JOIN (SELECT checklist.booking_reservation_code, checklist._id FROM checklist) cl ON checklist_items.checklist_id=cl._id " +
            "LEFT JOIN (SELECT bookings.reservation_code, bookings.start_date, bookings.garda_booking_ref FROM bookings) bk ON cl.booking_reservation_code=bk.reservation_code")
    abstract fun getItemBookingSummaries(): Flowable<List<JoinChecklistItemBookingReservationCode>>

    @Query("SELECT * FROM  checklist_items WHERE checklist_id LIKE :checklistId AND is_completed LIKE 0 ORDER BY creation_date DESC")
    abstract fun observeIncompleteItems(checklistId: Long): LiveData<List<ChecklistItemEntity>>

    @Query("SELECT COUNT (is_completed) FROM  checklist_items WHERE checklist_id LIKE :checklistId AND is_completed LIKE 0")
    abstract fun observeIncompleteCount(checklistId: Long): LiveData<Int>

    @Query("SELECT COUNT (*) FROM  checklist_items WHERE checklist_id LIKE :checklistId")
    abstract fun observeItemCount(checklistId: Long): LiveData<Int>

    @Query("SELECT * FROM  checklist_items WHERE checklist_id = :checklistId AND  is_default = 1")
    abstract fun getDefaultItems(checklistId: Long): Single<List<ChecklistItemEntity>>

    @Update
    abstract fun updateItem(itemEntities: ChecklistItemEntity)

    @Query("UPDATE checklist_items SET is_completed = :status WHERE  id = :itemId")
    abstract fun updateCompletedStatus(itemId: Long, status: Int): Int

    @Update
    abstract fun updateItems(itemEntities: List<ChecklistItemEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(itemEntity: ChecklistItemEntity): Single<Long>

    @Query("DELETE FROM checklist_items WHERE id LIKE :itemId")
    abstract fun deleteById(itemId: Long)

    @Delete
    abstract fun deleteItems(itemEntities: List<ChecklistItemEntity>): Completable
}
