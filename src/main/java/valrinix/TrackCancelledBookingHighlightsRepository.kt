/*
 * Implements the highlights source by forwarding each call unchanged to the tracking DAO: save
 * goes to its update method, lookup to its reservation-code query, and remove to its delete
 * method.
 */
package valrinix

import com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledBookingHighlightsEntity
import com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledHighlightsDao

import io.reactivex.Completable
import io.reactivex.Single

class TrackCancelledBookingHighlightsRepository(private val trackCancelledBookingHighlightsDao: TrackCancelledHighlightsDao) :
    CancelledBookingHighlightsSource {
    /**
     * The tracker saves newly started entities through this update call as well as existing ones.
     */
    override fun save(entity: TrackCancelledBookingHighlightsEntity): Completable {
        return trackCancelledBookingHighlightsDao.updateTrackCancelledHighlights(entity)
    }

    override fun findByReservationCode(reservationCode: String): Single<TrackCancelledBookingHighlightsEntity> {
        return trackCancelledBookingHighlightsDao.findByReservationCode(reservationCode)
    }

    override fun remove(entity: TrackCancelledBookingHighlightsEntity): Completable {
        return trackCancelledBookingHighlightsDao.deleteTrackCancelledHighlights(entity)
    }
}
