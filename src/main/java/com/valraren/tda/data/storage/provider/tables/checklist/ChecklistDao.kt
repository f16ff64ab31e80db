/*
 * Room DAO over the checklist table. Reads come back as LiveData, Flowable or Single, which Room
 * re-runs when tables change or runs on subscription. Writes return either a count of affected
 * rows or a Completable or Single. Two summary queries do most of the work: one pairs each
 * checklist of a reservation with its completed and total item counts, and the other pairs every
 * booking with how many non-default checklists it has.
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
abstract class ChecklistDao {

    /**
     * Two grouped subqueries count completed items and all items per checklist. LEFT JOIN plus
     * ifnull keeps a checklist that has no items and reports it as 0 of 0, so it is not dropped; a
     * checklist with 2 of 5 items done yields 2 and 5.
     */
    @Query("SELECT checklist._id as checklistId, checklist.name as checklistName, checklist.is_default as isDefault, ifnull(ci.completedItemsCount, 0) as completedItemsCount, ifnull(ti.totalItemsCount, 0) as totalItemsCount FROM checklist " +
            "LEFT JOIN (SELECT checklist_items.checklist_id, COUNT(*) as completedItemsCount FROM checklist_items WHERE checklist_items.is_completed LIKE 1 GROUP BY checklist_items.checklist_id) ci ON checklist._id=ci.checklist_id " +
            "LEFT JOIN (SELECT checklist_items.checklist_id, COUNT(*) as totalItemsCount FROM checklist_items GROUP BY checklist_items.checklist_id) ti ON checklist._id=ti.checklist_id " +
            "WHERE booking_reservation_code = :reservationCode GROUP BY checklist._id")
    abstract fun getChecklistSummaries(reservationCode: String): LiveData<List<JoinChecklistAndItemsCountEntity>>

    @Query("SELECT bookings.reservation_code as bookingReservationCode, " +
            "bookings.garda_booking_ref as bookingReference, " +
            "bookings.start_date as startDate, " +
            "ifnull(cl.countNonDefault, 0) as nonDefaultCount FROM bookings " +
            "LEFT JOIN (SELECT checklist.booking_reservation_code, COUNT(*) as countNonDefault FROM checklist WHERE checklist.is_default like 0 GROUP BY checklist.booking_reservation_code) cl ON cl.booking_reservation_code=bookings.reservation_code")
    /**
     * Every booking row appears, including bookings without checklists, whose nonDefaultCount
     * becomes 0 through ifnull.
     */
    abstract fun getBookingNonDefaultCounts(): Flowable<List<JoinChecklistsBookingStartDate>>

    @Query("SELECT * FROM  checklist WHERE _id = :checklistId")
    abstract fun observeChecklist(checklistId: Long): LiveData<ChecklistEntity?>

    @Query("SELECT * FROM  checklist WHERE booking_reservation_code = :reservationCode AND is_default = 1")
    abstract fun getDefaultChecklists(reservationCode: String): Single<List<ChecklistEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(checklist: ChecklistEntity): Single<Long>

    @Query("UPDATE checklist SET name = :checklistName WHERE  _id = :checklistId")
    abstract fun updateName(checklistId: Long, checklistName: String): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateChecklists(checklists: List<ChecklistEntity>): Completable

    @Delete
    abstract fun deleteChecklists(checklists: List<ChecklistEntity>): Completable

    @Query("DELETE FROM checklist WHERE _id LIKE :checklistId")
    abstract fun deleteById(checklistId: Long): Int
}
