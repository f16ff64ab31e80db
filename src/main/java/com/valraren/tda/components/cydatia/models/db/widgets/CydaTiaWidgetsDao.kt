package com.valraren.tda.components.cydatia.models.db.widgets

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

/**
 * The stored trip widgets responses, one per booking reference.
 */
@Dao
interface CydaTiaWidgetsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CydaTiaWidgetsEntity)

    /**
     * The Single fails with EmptyResultSetException when nothing is stored for the reservation.
     */
    @Query("SELECT * FROM trip_dash_board_widgets WHERE reservation_code = :reservationCode ORDER BY _id DESC LIMIT 1")
    fun getByReservationCode(reservationCode: String): Single<CydaTiaWidgetsEntity>

    @Query("DELETE FROM trip_dash_board_widgets WHERE reservation_code = :reservationCode")
    fun clearByReservationCode(reservationCode: String)
}
