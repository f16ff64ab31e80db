package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import io.reactivex.Single

/**
 * Turns a [BookingSummariesResponse] that carries a network error into a failed [Single],
 * calling the booking summary DAO first; other responses pass through.
 */
internal class BookingErrorHandler(private val repository: BookingSummaryRepository) :
    (BookingSummariesResponse) -> Single<BookingSummariesResponse> {
    override fun invoke(response: BookingSummariesResponse): Single<BookingSummariesResponse> {
        // The local copy lets the null check smart-cast the error for the mapper call.
        val error = response.error
        return if (error != null) {
            // Runs synchronously before the error is built; if deleteAll throws, that exception
            // escapes invoke() instead of the mapped error.
            repository.bookingSummaryDao.deleteAll()
            Single.error(requireNotNull(repository.errorMapper.mapNetworkErrorModel(error)))
        } else {
            Single.just(response)
        }
    }
}
