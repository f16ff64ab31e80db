package com.valraren.tda.components.account.repository

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import app.booking.mapper.BookingMapper
import app.garda.mapper.GardaMapper
import com.valraren.tda.landetec.extensions.DispatchRunnable

import io.reactivex.Completable
import io.reactivex.Single

class BookingRepositoryImpl(
    val gardaDao: GardaDao,
    val bookingDao: BookingMapper,
    val stringProvider: StringProvider
) : BookingRepository {

    override fun getBookings(): Single<List<BookingResponse>> {
        // A failed read becomes an empty list, so subscribers never receive the error, and mapping
        // runs after that fallback.
        return gardaDao.getAllGardas()
            .onErrorReturn { mutableListOf() }
            .map {
                it.map { gardaData ->
                    BookingResponse(GardaMapper(bookingDao).toGarda(gardaData))
                }
            }
    }

    override fun storeBooking(response: BookingResponse): Completable {
        // fromAction defers the write until subscription and reports a thrown exception as the
        // Completable's error. DispatchRunnable kind 3 writes the garda and its bookings.
        return Completable.fromAction(DispatchRunnable(response, this, 3))
    }
}
