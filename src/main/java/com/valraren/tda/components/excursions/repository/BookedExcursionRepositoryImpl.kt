/*
 * Implements the booked-excursion repository by handing each call to the booked-excursions DAO.
 * The synchronous insert and delete-by-reference calls are wrapped in Completables, so that
 * database work runs only when the Completable is subscribed.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.database.tables.excursions.booked.BookedExcursionsDao
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromAction
class BookedExcursionRepositoryImpl (
        internal val bookedExcursionsDao: BookedExcursionsDao
) : BookedExcursionRepository {
    override fun hasBookedExcursions(): Single<Boolean> {
        // A failed DAO query is turned into false rather than an error, so this Single never
        // fails.
        return bookedExcursionsDao
                .hasBookingsSingle()
                .onErrorReturnItem(false)
    }

    override fun clearBookedExcursion(bookingRef: String): Completable {
        return CompletableFromAction { bookedExcursionsDao.deleteByReference(bookingRef) }
    }

    override fun getBookedExcursions(): Single<List<BookedExcursionsEntity>> {
        return bookedExcursionsDao.getAllBooked()
    }

    override fun saveBookedExcursion(booking: BookedExcursionsEntity): Completable {
        return CompletableFromAction { bookedExcursionsDao.insert(booking) }
    }

    override fun deleteByOrderUuid(excursionOrderUUID: String): Completable {
        return bookedExcursionsDao.deleteByOrderUuid(excursionOrderUUID)
    }

    override fun loadBookedExcursions(): Any? {
        // Returns the DAO's hasBookings result directly, typed as Any?, without wrapping it in a
        // reactive type.
        return bookedExcursionsDao.hasBookings()
    }
}
