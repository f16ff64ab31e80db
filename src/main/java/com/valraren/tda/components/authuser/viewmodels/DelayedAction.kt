package com.valraren.tda.components.authuser.viewmodels

import io.reactivex.functions.Action
import app.countdown.booking.BookingState
import com.valraren.tda.landetec.base.state.setIdle
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * Actions of the sign in flow; [type] 0 runs the login market operation,
 * any other value handles a completed sign in.
 */
class DelayedAction(private val viewModel: AuthViewModel, private val type: Int) : Action {

    override fun run() {
        when (type) {
            0 -> {
                // This type runs in doOnComplete, so it runs before the subscriber's type 1
                // action.
                viewModel.loginMarketOperation.execute()
            }
            else -> {
                // On success, tracks acceptance, notifies booking listeners, opens support and
                // only then leaves the loading state.
                viewModel.authenticationAnalytics.trackLoginAcceptance(
                    AnalyticsEvents.loginYes,
                    "accepted"
                )
                viewModel.bookingEventsPublisher.accept(BookingState.UpdatedState)
                viewModel.routeFactory.openSupport()
                viewModel.stateHolder.setIdle()
            }
        }
    }
}
