/*
 * Stores and queries a three-level hotel check-in tree: check-ins, their passengers, and each
 * passenger's saved form fields. Inserts must go in that order, since a check-in's generated id
 * becomes its passengers' check_in_id and the foreign keys reject orphans. Lookups match both ids
 * with LIKE, so percent and underscore in the arguments act as wildcards.
 */
package com.valraren.tda.data.storage.provider.tables.hotel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
@Dao
interface HotelCheckInDao {

    /**
     * The WHERE clause drops passengers whose check-in failed the ON conditions, so only
     * passengers of a check-in matching both patterns come back; no match yields an empty list.
     */
    @Query(
        "SELECT hotel_check_in_pax.* " +
                "FROM hotel_check_in_pax " +
                "LEFT JOIN hotel_check_in ci " +
                "ON ci.id=hotel_check_in_pax.check_in_id " +
                "AND ci.cmd_id like :cmdId " +
                "AND ci.reservation_code like :bookingId " +
                "WHERE ci.cmd_id IS NOT NULL AND reservation_code IS NOT NULL"
    )
    fun findPaxByCmdIdAndBookingId(
        cmdId: String,
        bookingId: String
    ): Single<List<HotelCheckInPaxEntity>>

    /**
     * Several check-ins can share a command id across reservation codes; the Single yields one of
     * them and fails when none exists.
     */
    @Query("SELECT * FROM hotel_check_in WHERE cmd_id LIKE :cmdId")
    fun findCheckInsByCmdId(cmdId: String): Single<HotelCheckInEntity2>

    /**
     * A duplicate reservation code and command id pair is skipped, and Room then emits -1 instead
     * of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCheckIn(checkIn: HotelCheckInEntity2): Single<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPaxes(vararg pax: HotelCheckInPaxEntity): Completable

    /**
     * A field whose key already exists for the same passenger replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSavedFields(vararg field: HotelCheckInPaxSavedFieldEntity): Completable

    @Query(
        "SELECT hotel_check_in_pax_saved_field.id, " +
                "hotel_check_in_pax_saved_field.key, " +
                "hotel_check_in_pax_saved_field.value, " +
                "hotel_check_in_pax_saved_field.valid, " +
                "hotel_check_in_pax_saved_field.pax_id " +
                "FROM hotel_check_in_pax_saved_field LEFT JOIN hotel_check_in_pax pax " +
                "ON pax.id=hotel_check_in_pax_saved_field.pax_id " +
                "LEFT JOIN hotel_check_in ci ON " +
                "ci.cmd_id LIKE :cmdId " +
                "AND ci.reservation_code LIKE :bookingId " +
                "AND pax.check_in_id=ci.id " +
                "WHERE ci.id IS NOT NULL"
    )
    fun findSavedFields(
        cmdId: String,
        bookingId: String
    ): Single<List<HotelCheckInPaxSavedFieldEntity>>

    @Query(
        "SELECT hotel_check_in_pax_saved_field.id, " +
                "hotel_check_in_pax_saved_field.key, " +
                "hotel_check_in_pax_saved_field.value, " +
                "hotel_check_in_pax_saved_field.valid, " +
                "hotel_check_in_pax_saved_field.pax_id " +
                "FROM hotel_check_in_pax_saved_field LEFT JOIN hotel_check_in_pax pax " +
                "ON pax.id=hotel_check_in_pax_saved_field.pax_id " +
                "LEFT JOIN hotel_check_in ci ON " +
                "ci.cmd_id LIKE :cmdId " +
                "AND ci.reservation_code LIKE :bookingId " +
                "AND pax.check_in_id=ci.id " +
                "WHERE ci.id IS NOT NULL"
    )
    /**
     * Re-emits the list whenever Room sees a change in any of the three joined tables.
     */
    fun observeSavedFields(
        cmdId: String,
        bookingId: String
    ):Flowable<List<HotelCheckInPaxSavedFieldEntity>>

    /**
     * Cascading foreign keys also remove the matching passengers and their saved fields.
     */
    @Query(
        "DELETE FROM hotel_check_in " +
            "WHERE cmd_id LIKE :cmdId " +
            "AND reservation_code LIKE :bookingId"
    )
    fun deleteByCmdIdAndBookingId(cmdId: String, bookingId: String): Completable

    @Query("DELETE FROM hotel_check_in")
    fun deleteAll()
}
