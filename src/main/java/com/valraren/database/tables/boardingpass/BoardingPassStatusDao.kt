/*
 * Room access to cached boarding pass status rows keyed by reservation code; lookup and delete
 * suspend, while insert blocks the calling thread.
 */
package com.valraren.database.tables.boardingpass

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BoardingPassStatusDao {

    @Query(
        "SELECT * FROM boarding_pass_status" +
            " WHERE reservation_code LIKE :reservationCode"
    )
    /**
     * Returns null instead of failing when no code matches; LIKE makes matching case-insensitive
     * and wildcard-aware.
     */
    suspend fun findByReservationCode(
        reservationCode: String
    ): BoardingPassStatusEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: BoardingPassStatusEntity)

    @Query(
        "DELETE FROM boarding_pass_status" +
            " WHERE reservation_code LIKE :reservationCode"
    )
    suspend fun deleteByReservationCode(
        reservationCode: String
    ): Unit
}
