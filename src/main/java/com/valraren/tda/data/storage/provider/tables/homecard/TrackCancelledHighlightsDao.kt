/*
 * Rx DAO to insert, update, delete and look up the visit-count row for one reservation code; each
 * Completable does its work only when subscribed.
 */
package com.valraren.tda.data.storage.provider.tables.homecard

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface TrackCancelledHighlightsDao {

    /**
     * Because of the unique reservation-code index, inserting a second row for the same code
     * replaces the first rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrackCancelledHighlights(
        trackCancelledBookingHighlightsEntity: TrackCancelledBookingHighlightsEntity
    ): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTrackCancelledHighlights(
        trackCancelledBookingHighlightsEntity: TrackCancelledBookingHighlightsEntity
    ): Completable

    @Delete
    fun deleteTrackCancelledHighlights(
        trackCancelledBookingHighlightsEntity: TrackCancelledBookingHighlightsEntity
    ): Completable

    /**
     * Matches the code exactly, unlike the LIKE lookups elsewhere; when no row exists, the Single
     * fails.
     */
    @Query("SELECT * FROM track_cancelled_booking_highlights_entity WHERE booking_reservation_code = :reservationCode")
    fun findByReservationCode(reservationCode: String): Single<TrackCancelledBookingHighlightsEntity>
}
