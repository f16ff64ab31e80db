/*
 * Room access to booked_excursions for inserting, clearing, checking and updating bookings. Most
 * calls block the calling thread, while deleteByOrderUuid and the Single methods run only when
 * subscribed.
 */
package com.valraren.database.tables.excursions.booked

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface BookedExcursionsDao {

    @Query("DELETE FROM booked_excursions")
    fun deleteAll()

    @Query("SELECT * FROM  booked_excursions")
    fun getAllBooked(): Single<List<BookedExcursionsEntity>>

    /**
     * Removes every row with this reference, whatever its experience or items.
     */
    @Query("DELETE FROM booked_excursions WHERE reference = :excursionReference")
    fun deleteByReference(excursionReference: String)

    @Query("DELETE FROM booked_excursions WHERE orderUuid = :excursionOrderUUID")
    fun deleteByOrderUuid(excursionOrderUUID: String): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: BookedExcursionsEntity)

    @Query("SELECT COUNT(reference) > 0 FROM booked_excursions")
    fun hasBookingsSingle(): Single<Boolean>

    @Query("SELECT COUNT(reference) > 0 FROM booked_excursions")
    fun hasBookings(): Boolean

    /**
     * The items argument must match the stored items value exactly, as one whole value, for a row
     * to change. The returned count is 0 when nothing matches, which includes rows whose orderUuid
     * is null.
     */
    @Query(
        "UPDATE booked_excursions SET " +
                "status = :status " +
                "WHERE orderUuid = :orderUuid " +
                "AND experience_id = :excursionId " +
                "AND items = :items"
    )
    fun updateStatus(
        orderUuid: String,
        excursionId: String,
        items: String,
        status: Int
    ): Int

    @Query("UPDATE booked_excursions SET items = :items WHERE orderUuid = :orderUuid AND experience_id = :excursionId ")
    fun updateItems(
        orderUuid: String,
        excursionId: String,
        items: String,
    ): Int
}
