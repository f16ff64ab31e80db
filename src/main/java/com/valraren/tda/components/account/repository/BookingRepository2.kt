/*
 * Holds the storage DAOs and helpers tied to bookings and exposes cancelBooking. Its properties
 * are public so that helper functions receiving this repository, such as CallbackDispatcher and
 * BookingResultHandler, can reach the DAOs and the cache evictor they need. Cancelling first syncs
 * the reservation through the notification handler, then loads the stored Garda and hands it to
 * those helpers.
 */
package com.valraren.tda.components.account.repository

import app.dispatch6.BookingResultHandler
import com.valraren.database.tables.boardingpass.BoardingPassDao
import com.valraren.database.tables.destinations.content.AlraNiaDao
import com.valraren.database.tables.excursions.list.ExcursionDao
import com.valraren.network.cache.CacheEvictor
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepository
import com.valraren.tda.components.messages.notifications.TimsNotificationHandler
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaDao
import com.valraren.tda.data.auth.AuthCallback
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardDao
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao
import com.valraren.tda.data.storage.provider.tables.transfer.TransferDao
import io.reactivex.Completable
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
/**
 * The constructor needs every DAO and helper passed in, because none has a default.
 */
class BookingRepository2(
    val gardaDao: GardaDao,
    val messageOnlineDao: MessageOnlineDao,
    val highlightsDao: HomeCardDao,
    val boardingPassDao: BoardingPassDao,
    val flightCheckInDao: FlightCheckInDao,
    val excursionResultsDao: ExcursionDao,
    val transferInfoDao: TransferDao,
    val destinationsDao: AlraNiaDao,
    val cydaTiaDao: CydaTiaDao,
    val shortlistExcursionDao: ShortlistExcursionDao,
    val recentlyViewedExcursionsDao: RecentlyViewedExcursionsDao,
    val flightDetailsDao: FlightDetailsDao,
    val valmeLioDao: ValmeLioDao,
    val valmeLioRepository: ValmeLioImageRepository,
    val notificationHandler: TimsNotificationHandler,
    val cacheManager: CacheEvictor
) {

    /**
     * Refers to the AuthManagerImpl object, so every instance shares the same auth state.
     */
    val authStore: AuthCallback = AuthManagerImpl

    /**
     * Returns a Completable that completes only once the sync, the lookup and the handler have all
     * finished.
     */
    fun cancelBooking(bookingReference: String): Completable {
        // andThen subscribes to the Garda lookup only after syncReservation completes, so a sync
        // error stops the chain before any stored data is read.
        return notificationHandler.syncReservation(bookingReference).andThen(
            gardaDao.getGardaByBookingReference(bookingReference)
                .doOnSuccess(CallbackDispatcher(this, 9))
                .flatMapCompletable(BookingResultHandler(this, bookingReference, 26) as io.reactivex.functions.Function<GardaData, Completable>)
        )
    }

}
