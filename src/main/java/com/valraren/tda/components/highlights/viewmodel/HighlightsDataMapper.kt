/*
 * Turns a booking identifier into the source the highlights view model subscribes to next. With
 * eventType 0 it runs the cancelled-booking tracking and then emits the same identifier as a
 * Single. Otherwise it builds an Observable of HighlightsModel: outside swipe to refresh, this
 * first emits the cards stored on the device joined with the booking details, then the result of
 * the interactor's full load. Since apply returns Any, the caller must cast the result to the type
 * of its branch.
 */
package com.valraren.tda.components.highlights.viewmodel

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.highlights.interactors.HighlightsCallback
import com.valraren.tda.components.highlights.interactors.HighlightsFilterFunction
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardEntity
import highlights.HighlightsModel
import highlights2.HighlightsState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
/**
 * Maps the selected booking to the source that loads the highlights.
 * [eventType] 0 tracks the cancelled booking first, any other value loads the highlights data.
 */
class HighlightsDataMapper(
    val receiver: HighlightsViewModel,
    val isSwipeToRefresh: Boolean,
    val eventType: Int
) : Function<Any, Any> {

    /**
     * Both branches cast the input to BookingIdentifier, so any other input throws
     * ClassCastException.
     */
    override fun apply(c: Any): Any = when (eventType) {
        0 -> {
            val booking = c as BookingIdentifier
            // The tracking Completable must finish before the identifier is emitted, so later
            // steps still receive it.
            receiver.trackCancelledBookingHighlightsInteractor.track(
                booking, receiver.booking, !isSwipeToRefresh
            ).toSingleDefault(booking)
        }
        else -> {
            val booking = c as BookingIdentifier
            val receiver = receiver
            val interactor = receiver.highlightsInteractor
            val goldHomeCardState = receiver.shouldDisplayGolHomeCard

            val observable: Observable<*>
            // A swipe to refresh skips the stored cards and emits only the full load.
            if (isSwipeToRefresh) {
                observable = interactor.loadBookingWithHighlights(booking, goldHomeCardState, isSwipeToRefresh).toObservable()
            } else {
                val bookingId = booking.bookingReference
                // Without a booking id the default cards are loaded, otherwise the booking's cards
                val cards: Single<HighlightsState> = if (bookingId.isEmpty()) {
                    val cardsSource = interactor.cacheInteractor
                    val defaultCards = cardsSource.highlightsDao.findEmptyBookingReference()
                    // Errors from the empty-reference lookup are replaced through onErrorReturn,
                    // while the booking branch below passes its errors on to the zip.
                    SingleMap(
                        defaultCards.onErrorReturn(HighlightsCallback<Throwable, HomeCardEntity>(cardsSource, 3)),
                        HighlightsCallback<HomeCardEntity, HighlightsState>(cardsSource, 4)
                    )
                } else {
                    val cardsSource = interactor.cacheInteractor
                    val bookingCards = cardsSource.highlightsDao.findByBookingReference(bookingId)
                    SingleMap(
                        SingleMap(bookingCards, HighlightsCallback<HomeCardEntity, HighlightsState>(cardsSource, 5)),
                        HighlightsFilterFunction<HighlightsState, HighlightsState>(goldHomeCardState, 1)
                    )
                }
                // Cards and booking details are both fetched on the io scheduler.
                // The stored cards go through the pipeline, which fills the cards kept on the device.
                val loadedCards = cards.flatMap { interactor.pipeline.applyStep(it, 0) }.subscribeOn(interactor.schedulers.ioScheduler())
                val selectedBooking = interactor.authRepository.getCurrentBooking()
                // Joins the stored cards and the booking details into one HighlightsModel; any
                // failure, including a null selected booking, becomes HighlightsModel(null, null)
                // instead of an error.
                val highlights = Single.zip(
                    loadedCards,
                    (if (selectedBooking == null) {
                        Single.error<Booking>(Throwable("Selected booking must not be null"))
                    } else {
                        interactor.accountRepository.fetchBookingWithFallback(selectedBooking)
                    }).subscribeOn(interactor.schedulers.ioScheduler()),
                    BiFunction<HighlightsState, Booking, HighlightsModel> { state, details -> HighlightsModel(details, state) }
                ).onErrorReturnItem(HighlightsModel(null, null)).toObservable()
                // The full load is subscribed only after the stored result completes, so stored
                // cards show first, and an error is held until both sources finish.
                observable = Observable.concatArrayDelayError(
                    highlights,
                    interactor.loadBookingWithHighlights(booking, goldHomeCardState, isSwipeToRefresh).toObservable()
                )
            }
            // Drops an emission equal to the previous one, for example when the full load returns
            // the same model as the stored cards.
            observable.distinctUntilChanged()
        }
    }
}
