/*
 * Moves bookings into a customer account and wipes locally held bookings. migrate adds a bearer
 * prefix to the token and calls associateBookings, which awaits the repository's Rx result. On a
 * partial failure it retries once with only the flagged bookings.
 * clearAllNonCustomerAccountBookings resets the current booking in the shared AuthManagerImpl
 * store, then empties several local tables on the IO dispatcher.
 */
package com.valraren.tda.components.auth.interactors.bookingmigration

import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.tda.components.auth.interactors.AssociateBookingsPartialFailure
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.CurrentBookingStore
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.database.tables.bookingsummary.BookingSummaryDao
import com.valraren.database.tables.excursions.booked.BookedExcursionsDao
import app.accommodation.AccommodationConfirmationRepository
import app.associate.AssociateBookingsRepository
import app.dispatch5.DispatcherProvider
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class BookingMigrationInteractor(
    private val associateBookingsRepository: AssociateBookingsRepository,
    private val gardaDao: GardaDao,
    private val userCentricBookingDao: BookingSummaryDao,
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val cleanupTask: AccommodationConfirmationRepository,
    private val scopeProvider: DispatcherProvider,
) {
    private val authSession: CurrentBookingStore = AuthManagerImpl

    /**
     * Runs on the caller's dispatcher and passes the token unchanged, so callers other than
     * migrate must add any scheme prefix themselves.
     */
    suspend fun associateBookings(
        accessToken: String,
        bookings: List<AssociateBookingModel>
    ): AssociateBookingsResponse {
        val response = associateBookingsRepository
            .associateBookings(accessToken, bookings)
        return response.await()
    }

    suspend fun clearAllNonCustomerAccountBookings() {
        withContext(scopeProvider.ioDispatcher()) {
            // Resets the current booking before deleting local records. The last delete returns an
            // Rx result that is awaited, so the function returns only after it completes.
            authSession.updateCurrentBooking(
                BookingIdentifier.EMPTY,
                false
            )
            gardaDao.deleteAllGardas()
            gardaDao.deleteAllBookings()
            userCentricBookingDao.deleteAll()
            bookedExcursionsDao.deleteAll()
            cleanupTask.deleteAll().await()
        }
    }

    suspend fun migrate(tdaToken: String, models: List<AssociateBookingModel>): AssociateBookingsResponse {
        return withContext(scopeProvider.ioDispatcher()) {

            val bearerTdaToken: String = "Bearer $tdaToken"

            try {
                associateBookings(bearerTdaToken, models)
            } catch (exception: AssociateBookingsPartialFailure) {
                // With nothing to retry, the partial failure is rethrown unchanged.
                if (exception.bookingIdsToRetry.isEmpty()) {
                    throw exception
                }
                // Retry only the bookings reported back for another attempt
                val bookingModelsToRetry = models.filter {
                    exception.bookingIdsToRetry.contains(it.bookingReference)
                }
                // Only one retry is made, and a second partial failure propagates to the caller.
                // Example: for models A, B and C with retry ids [B], only B is resent.
                return@withContext associateBookings(bearerTdaToken, bookingModelsToRetry)
            }
        }
    }

}
