package com.valraren.tda.components.cydatia.models.db.dashboard

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

/**
 * The stored trip dashboard responses, one per booking reference.
 */
@Dao
interface CydaTiaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CydaTiaEntity)

    /**
     * The Single fails with EmptyResultSetException when nothing is stored for the booking.
     */
    @Query("SELECT * FROM trip_dash_board WHERE booking_ref = :bookingRef ORDER BY _id DESC LIMIT 1")
    fun getResultById(bookingRef: String): Single<CydaTiaEntity>

    @Query("DELETE FROM trip_dash_board WHERE booking_ref = :bookingRef")
    fun clearResultById(bookingRef: String)
}
