/*
 * Storage contract for cancelled-booking highlight tracking entities: save one, look one up by
 * reservation code, or remove one, each answered reactively.
 */
package valrinix

import com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledBookingHighlightsEntity

import io.reactivex.Completable
import io.reactivex.Single

interface CancelledBookingHighlightsSource {
    fun save(entity: TrackCancelledBookingHighlightsEntity): Completable
    fun findByReservationCode(reservationCode: String): Single<TrackCancelledBookingHighlightsEntity>
    fun remove(entity: TrackCancelledBookingHighlightsEntity): Completable
}
