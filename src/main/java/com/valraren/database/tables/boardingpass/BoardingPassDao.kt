/*
 * Room queries for stored boarding passes, looked up and deleted by booking reference.
 */
package com.valraren.database.tables.boardingpass

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface BoardingPassDao {

    /**
     * LIKE matches ASCII letters case-insensitively and treats % and _ in the argument as
     * wildcards; the Single errors when no row matches.
     */
    @Query("SELECT * FROM boardingPass WHERE booking_reference LIKE :bookingReference")
    fun findByBookingReference(bookingReference: String): Single<BoardingPassEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: BoardingPassEntity)

    @Query("DELETE FROM boardingPass WHERE booking_reference LIKE :bookingReference")
    fun deleteByBookingReference(bookingReference: String): Unit

    @Query("DELETE FROM boardingPass")
    fun deleteAll()
}
