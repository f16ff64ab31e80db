/*
 * Room access to the complaints table: inserts rows and, as RxJava Singles, counts or lists the
 * complaints for one reservation code.
 */
package com.valraren.tda.data.storage.provider.tables.complaints

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single

@Dao
abstract class ComplaintsDao {

    @Insert
    abstract fun insert(complaintsEntity: ComplaintsEntity): Long

    /**
     * LIKE compares ASCII letters case-insensitively and treats % or _ in the argument as
     * wildcards.
     */
    @Query("SELECT COUNT(*) FROM complaints WHERE reservation_code LIKE :reservationCode")
    abstract fun countByReservationCode(reservationCode: String): Single<Int>

    @Query("SELECT * FROM complaints WHERE reservation_code LIKE :reservationCode")
    abstract fun findByReservationCode(reservationCode: String): Single<List<ComplaintsEntity?>>
}
