/*
 * Builds the home highlights for a booking, or the generic ones when the booking identifier is
 * empty. For a booking, the booking is fetched first and its two derived strings feed the
 * highlights request, whose result is then filtered. Either way the highlights run through the
 * loader pipeline and the reservation-code fallback. Meanwhile the booking details are fetched,
 * and both Singles are zipped into one HighlightsModel, so an error left unhandled in either one
 * fails the result.
 */
package com.valraren.tda.components.highlights.interactors

import app.highlights2.HighlightsBookingDataContainer
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.messages.guideonline.GuideOnlineHandler
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.utils.date.DateUtils
import highlights.HighlightsModel
import highlightscards.HomeCardLimitInteractor
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardCounterDao
import highlights2.HighlightsState
import valrinix.CancelledBookingHighlightsSource
import io.reactivex.Single
import io.reactivex.SingleSource
import app.scheduler.SchedulerProvider
import app.session2.SessionStorage

/**
 * Loads the highlights and combines them with the details of the booking they belong to.
 */
class HighlightsInteractor(
        val cacheInteractor: HighlightsCacheInteractor,
        val accountRepository: BookingDetailsRepository,
        val authRepository: BookingIdentifierRepository,
        val countryProvider: SessionStorage,
        val schedulers: SchedulerProvider,
        val dateUtils: DateUtils,
        val pipeline: HighlightsPipeline,
        val highlightsUpdater: CancelledBookingHighlightsSource,
        val guideOnlineUpdateObservable: GuideOnlineHandler,
        val cardLimitInteractor: HomeCardLimitInteractor =
                HomeCardLimitInteractor(HomeCardCounterDao(ContextHolder.getContextProvider()))
) {
    /**
     * Fetches the booking and reduces it to its error status and formatted end date with
     * BookingHighlightsFunction index 0. Both strings go to getHighlights, where an empty string
     * becomes null, and the reservation code is the booking reference used for cache and request.
     */
    fun fetchBookingHighlights(
            bookingIdentifier: BookingIdentifier,
            isBookingPageRefreshRequired: Boolean
    ): Single<HighlightsState> {
        return accountRepository.fetchBookingWithFallback(bookingIdentifier)
                .map(BookingHighlightsFunction<Booking, Any, Pair<String, String>>(this, 0))
                // Without the booking the cards are asked for with no status and no return date.
                .onErrorReturn { Pair("", "") }
                .flatMap { (bookingStatus, bookingReturnDate) ->
                    cacheInteractor.getHighlights(
                            bookingReference = bookingIdentifier.reservationCode,
                            isPullToRefreshRequired = isBookingPageRefreshRequired,
                            countryCode = countryProvider.userId,
                            brand = bookingStatus.ifEmpty { null },
                            market = bookingReturnDate.ifEmpty { null }
                    )
                }
    }

    /**
     * Fetch the highlights for the specific booking.
     *
     * @param bookingIdentifier target booking Identifier
     * @param isAddCancelledMessage flag passed to the highlights filter
     * @param isBookingPageRefreshRequired whether cached highlights are evicted before loading
     *
     * @return A single of [HighlightsModel]
     */
    fun loadBookingWithHighlights(
            bookingIdentifier: BookingIdentifier,
            isAddCancelledMessage: Boolean,
            isBookingPageRefreshRequired: Boolean
    ): Single<HighlightsModel> {

        // Both branches then pass through applyHighlightsFallback and are subscribed on the IO
        // scheduler. Only the booking branch goes through the filter with isAddCancelledMessage.
        val highlights = when {
            bookingIdentifier.isEmpty().not() -> {
                fetchBookingHighlights(bookingIdentifier, isBookingPageRefreshRequired)
                        .map(HighlightsFilterFunction<HighlightsState, HighlightsState>(isAddCancelledMessage, 0))
            }
            else -> {
                cacheInteractor.getHighlights(
                        bookingReference = null,
                        isPullToRefreshRequired = isBookingPageRefreshRequired,
                        countryCode = countryProvider.userId,
                        brand = null,
                        market = null
                )
            }
        }.applyHighlightsFallback(bookingIdentifier.reservationCode)
                .subscribeOn(schedulers.ioScheduler())

        // A blank reservation code yields Optional(null) without any request, and the zip function
        // then builds the model with a null booking.
        val booking = when {
            bookingIdentifier.reservationCode.isBlank() -> Single.just(Optional(null))
            else -> {
                // doAfterSuccess runs after the response has been passed on to the map below. It
                // publishes only the first booking whose reservation code matches, and nothing
                // when none matches or its guideOnline is null.
                accountRepository.fetchBookingDetails(
                            bookingIdentifier.bookingReference,
                            bookingIdentifier.reservationCode,
                            true
                        )
                        .doAfterSuccess { response ->
                            // The guide online state of this reservation's booking is published.
                            response.garda?.bookings
                                ?.firstOrNull { it.reservationCode == bookingIdentifier.reservationCode }
                                ?.guideOnline?.let(guideOnlineUpdateObservable::handle)
                        }
                        .map { response ->
                            Optional(HighlightsBookingDataContainer(
                                    bookingIdentifier.bookingReference,
                                    bookingIdentifier.reservationCode,
                                    response
                            ))
                        }
            }
        }.subscribeOn(schedulers.ioScheduler())

        // Each Single is subscribed on the IO scheduler, so both requests run concurrently. zip
        // waits for both and hands highlights and the Optional to the two-argument apply, which
        // ignores index 1.
        return Single.zip(
                highlights,
                booking,
                BookingHighlightsFunction<HighlightsState, Any, HighlightsModel>(this, 1)
        )
    }

    /**
     * Runs the highlights through the pipeline and then through the fallback for the given reservation code.
     */
    @Suppress("UNCHECKED_CAST")
    fun Single<HighlightsState>.applyHighlightsFallback(
            reservationCode: String
    ): Single<HighlightsState> {
        // Index 2 falls into the else branch of BookingHighlightsFunction, so this flatMap runs
        // the state through every pipeline step from step 0. The result then goes to
        // MultiFunctionCallback with this interactor and the reservation code.
        return this.flatMap(
                BookingHighlightsFunction<HighlightsState, Any, SingleSource<HighlightsState>>(this@HighlightsInteractor, 2)
        )
                .flatMap(
                        MultiFunctionCallback(this@HighlightsInteractor, reservationCode, 24)
                                as io.reactivex.functions.Function<HighlightsState, SingleSource<HighlightsState>>
                )
    }
}
