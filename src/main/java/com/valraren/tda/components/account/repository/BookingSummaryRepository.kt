/*
 * Serves booking summaries by reading the stored entity from the DAO and handing it to
 * BookingSummariesFunction kind 0. That function returns the stored list when it is fresh and
 * typed, and fetches from the API otherwise.
 */
package com.valraren.tda.components.account.repository

import com.valraren.database.tables.bookingsummary.BookingSummaryDao
import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.components.account.mapper.BookingSummaryMapper
import app.errors2.NetworkErrorMapper
import io.reactivex.Single
import app.mapper.BookingSummaryMapper as BookingSummaryEntityMapper
import appcontext.TimeProvider

class BookingSummaryRepository constructor(
    val apiService: TuiNetworkApi,
    val bookingSummaryDao: BookingSummaryDao,
    val bookingSummaryMapper: BookingSummaryMapper,
    val clock: TimeProvider
) {

    val errorMapper: NetworkErrorMapper = NetworkErrorMapper
    val summaryMapper: BookingSummaryEntityMapper = BookingSummaryEntityMapper

    /**
     * A failed read becomes the empty entity with timestamp -1; its empty list leaves
     * hasBookingType false, so the API is always called in that case.
     */
    fun getBookingSummaries(): Single<BookingSummariesResponse> =
        bookingSummaryDao.getBookingSummary()
            .onErrorReturn { BookingSummaryDefaults.emptyBookingSummaryEntity }
            .flatMap(BookingSummariesFunction<UserCentricBookingEntity, Single<BookingSummariesResponse>>(0, this))

}
