/*
 * Works as one of two consumers, picked by the constructor. One refreshes a view model's card
 * state; the other stores a received booking as the current one through a booking provider. Both
 * use the same fields, whose meaning depends on the constructor.
 */
package com.valraren.tda.components.highlights.viewmodel

import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProviderImpl
import functions.ActionConsumer

/**
 * Either updates the card state of the view model or stores the received booking
 * as the current one, depending on the constructor used.
 */
class HighlightsStateConsumer : ActionConsumer<Any> {

    /**
     * Set to 0 by the view model constructor and to 1 by the provider constructor.
     */
    val eventType: Int
    val receiver: Any
    val refreshing: Boolean
    val notifyListeners: Boolean

    constructor(
        refreshing: Boolean,
        viewModel: HighlightsViewModel,
        notifyListeners: Boolean
    ) {
        this.eventType = 0
        this.receiver = viewModel
        this.refreshing = refreshing
        this.notifyListeners = notifyListeners
    }

    constructor(
        provider: BookingProviderImpl,
        forceRefresh: Boolean,
        broadcastChange: Boolean
    ) {
        this.eventType = 1
        this.receiver = provider
        // Here refreshing holds forceRefresh and is passed on as the second argument of
        // updateCurrentBooking.
        this.refreshing = forceRefresh
        this.notifyListeners = broadcastChange
    }

    override fun accept(t: Any?) {
        when (eventType) {
            0 -> {
                val viewModel = receiver as HighlightsViewModel

                // The received value is ignored here. The first argument is always true, unlike
                // HighlightsDelayedRefresh, which passes false.
                if (refreshing) {
                    viewModel.updateCardState(
                        true,
                        notifyListeners,
                    )
                }
            }
            else -> {

                val provider = receiver as BookingProviderImpl
                val booking = t as BookingIdentifier
                provider.currentBookingStore.updateCurrentBooking(
                    booking,
                    refreshing
                )
            }
        }
    }
}
