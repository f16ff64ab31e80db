package com.valraren.tda.components.account.repository

import com.valraren.database.models.summary.BookingSummary
import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigCallbackAdapter
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import io.reactivex.Single
import io.reactivex.functions.Function

/** Stored booking summaries younger than this (30 minutes) are served without an API call. */
private const val EXPIRATION_TIME_MILLIS = 1_800_000L

/**
 * Transformations used by [BookingSummaryRepository.getBookingSummaries]; [kind] selects
 * which one is applied.
 */
class BookingSummariesFunction<T, R>(
    private val kind: Int,
    private val repository: BookingSummaryRepository
) : Function<T, R> {
    /**
     * Each branch is cast to R unchecked, so a kind paired with the wrong T or R fails only at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T & Any): R = when (kind) {
        // Either returns the stored booking summaries or runs the remote fetch chain.
        0 -> {
            val entity = value as UserCentricBookingEntity
            val currentTime = System.currentTimeMillis()
            val expiredTimeStamp = entity.timeStamp
            // True while the stored entry is younger than 30 minutes, e.g. stored 10 minutes ago
            // gives 600000 < 1800000. A timestamp later than now also counts.
            val isPastThreshold: Boolean = (currentTime - expiredTimeStamp) < EXPIRATION_TIME_MILLIS

            val bookingSummaryEntity: List<BookingSummary> = entity.bookingSummaries
            // Only the first summary's booking type is checked; an empty list gives null and
            // forces a fetch.
            val bookingSummary = bookingSummaryEntity.firstOrNull()
            val bookingType = bookingSummary?.bookingType
            val hasBookingType = bookingType?.isNotEmpty() ?: false

            if (isPastThreshold && hasBookingType) {
                // Return stored booking summaries wrapped in BookingSummariesResponse
                Single.just(
                    BookingSummariesResponse(
                        repository.summaryMapper.toNetworkBookingSummaries(entity.bookingSummaries)
                    )
                )
            } else {
                // Otherwise fetch from the API
                val apiCall = repository.apiService.getBookingSummaries()
                val withClearLocal = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    apiCall,
                    CallbackDispatcher(repository, 13)
                )
                // A failed fetch falls back to the stored summaries, mapped as kind 1 does.
                val withCacheResult = io.reactivex.internal.operators.single.SingleResumeNext(
                    withClearLocal,
                    Function<Throwable, Single<BookingSummariesResponse>> {
                        Single.just(BookingSummariesFunction<UserCentricBookingEntity, BookingSummariesResponse>(1, repository).apply(entity))
                    }
                )
                // BookingErrorHandler turns a response that carries an error into a failed Single.
                val withErrorHandling = io.reactivex.internal.operators.single.SingleFlatMap(
                    withCacheResult,
                    RemoteConfigCallbackAdapter({ BookingErrorHandler(repository)(it as BookingSummariesResponse) }, 2)
                        as Function<BookingSummariesResponse, Single<BookingSummariesResponse>>
                )
                withErrorHandling
            }
        }
        // Map the stored entity to a BookingSummariesResponse
        else -> {
            // Maps the stored summaries as they are, without any freshness check.
            val entity = value as UserCentricBookingEntity
            BookingSummariesResponse(
                repository.summaryMapper.toNetworkBookingSummaries(entity.bookingSummaries)
            )
        }
    } as R
}
