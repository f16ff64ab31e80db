/*
 * Implements GenericBookingRepository on a BookingDao. Reads return the dao's Single as is, while
 * writes are wrapped in Completables.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.data.storage.provider.tables.booking.BookingDao
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromAction
class GenericBookingRepositoryImpl(
    val genericBookingDao: BookingDao
) : GenericBookingRepository {

    /**
     * The DispatchRunnable with 5 runs only when the Completable is subscribed, and again on each
     * new subscription. Building CompletableFromAction directly skips the RxJavaPlugins assembly
     * hook that Completable.fromAction applies.
     */
    override fun insertBooking(booking: GenericBooking): Completable {
        val runner = DispatchRunnable(this, booking, 5)
        return CompletableFromAction(runner)
    }

    override fun deleteByReservationCode(reservationCode: String): Completable {
        // The delete is deferred to subscription in the same way, through DispatchRunnable with 4.
        val runner = DispatchRunnable(this, reservationCode, 4)
        return Completable.fromAction(runner)
    }

    /** Get all generic bookings. */
    override fun getGenericBookings(): Single<List<GenericBookingEntity>> {
        return genericBookingDao.getAllBookings()
    }

    /** Get data about existing generic bookings */
    override fun hasGenericBookings(): Single<Boolean> {
        return genericBookingDao.hasBookings()
    }
}
