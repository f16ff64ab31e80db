package com.valraren.tda.components.highlights.viewmodel

import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.components.highlights.interactors.HighlightsCallback
import com.valraren.tda.components.highlights.interactors.HighlightsFilterFunction
import com.valraren.tda.data.auth.BookingIdentifier
import highlights.HighlightsModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.v0_2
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
     * Both event types require c to be a BookingIdentifier.
     */
    override fun apply(c: Any): Any = when (eventType) {
        0 -> {
            val booking = c as BookingIdentifier
            // Tracking compares the new booking with the one the view model currently holds, and
            // is told whether this is not a swipe refresh.
            receiver.trackCancelledBookingInteractor.execute(
                booking, receiver.booking, !isSwipeToRefresh
            ).toSingleDefault(booking)
        }
        else -> {
            val booking = c as BookingIdentifier
            val receiver = receiver
            val interactor = receiver.highlightsInteractor
            val goldHomeCardState = receiver.golHomeCardObserver.getValue(receiver, HighlightsViewModel.delegatedProperties[0]) as Boolean

            val observable: Observable<*>
            // A swipe refresh only loads network data. It skips the card source and booking
            // details path below.
            if (isSwipeToRefresh) {
                observable = interactor.getNetworkData(booking, goldHomeCardState, isSwipeToRefresh).toObservable()
            } else {
                val bookingId = booking.id
                // Without a booking id the default cards are loaded, otherwise the booking's cards
                val cards: Single<*> = if (bookingId.isEmpty()) {
                    val cardsSource = interactor.cardsSource
                    val defaultCards = cardsSource.service.getDefaultCards()
                    SingleMap(
                        defaultCards.onErrorReturn(HighlightsCallback(cardsSource, 3)),
                        HighlightsCallback(cardsSource, 4)
                    )
                } else {
                    val cardsSource = interactor.cardsSource
                    val bookingCards = cardsSource.service.getBookingCards(bookingId)
                    SingleMap(
                        SingleMap(bookingCards, HighlightsCallback(cardsSource, 5)),
                        HighlightsFilterFunction(goldHomeCardState, 1)
                    )
                }
                // Cards and booking details are both fetched on the io scheduler.
                val loadedCards = interactor.loadCards(cards, bookingId).subscribeOn(interactor.schedulerProvider.io())
                val selectedBooking = interactor.bookingProvider.getSelectedBooking()
                // Any failure in the zip, including a missing selected booking, yields
                // HighlightsModel(null, null) instead of an error.
                val highlights = Single.zip(
                    loadedCards,
                    (if (selectedBooking == null) {
                        Single.error<Any>(Throwable("Selected booking must not be null"))
                    } else {
                        interactor.bookingDetailsRepository.getBookingDetails(selectedBooking)
                    }).subscribeOn(interactor.schedulerProvider.io()),
                    DestinationFunctionDispatcher.highlightsModelCombiner
                ).onErrorReturnItem(HighlightsModel(null, null)).toObservable()
                // The combined highlights are emitted before the network data. An error from
                // either source is delivered only after both have run.
                observable = Observable.concatArrayDelayError(
                    highlights,
                    interactor.getNetworkData(booking, goldHomeCardState, isSwipeToRefresh).toObservable()
                )
            }
            v0_2(observable).distinctUntilChanged()
        }
    }
}
