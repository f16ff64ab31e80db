/*
 * Room data access for in_flight_menu rows keyed by request hash: stores, reads, checks the stored
 * version, and deletes by reservation code or all rows.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface ValmeLioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(valmeLio: ValmeLioEntity)

    @Query("SELECT * FROM in_flight_menu WHERE flight_products_request_hash = :requestHash")
    fun findByRequestHash(requestHash: Int): Single<ValmeLioEntity>

    /**
     * EXISTS yields 0 or 1, which Room maps to the Boolean; a stored row with the same hash but
     * another version gives false.
     */
    @Query("SELECT EXISTS(SELECT * FROM in_flight_menu WHERE flight_products_request_hash = :requestHash AND version = :version)")
    fun existsForHashAndVersion(requestHash: Int, version: Int): Single<Boolean>

    @Query("DELETE FROM in_flight_menu WHERE reservation_code = :reservationCode")
    fun deleteByReservationCode(reservationCode: String)

    object ValmeLioDaoHolder

    @Query("DELETE FROM in_flight_menu")
    fun deleteAll()
}
