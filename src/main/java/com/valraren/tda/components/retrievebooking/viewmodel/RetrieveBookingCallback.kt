/*
 * One callback class covers three stages of the add-booking request, and kind chooses the stage: 0
 * clears the screen state on subscription, 1 handles the returned identifier, and any other value
 * handles the error. On success it sets the state to idle, ends the ADD_BOOKING performance trace
 * with a success status, and then routes by identifier type. On failure it maps the error into the
 * screen state and ends the same trace with a failure status. All effects go through the view
 * model's state, performanceTracker and routeFactory.
 */
package com.valraren.tda.components.retrievebooking.viewmodel

import bookingidentifier.BaseBookingIdentifier
import booking.identifier.EmptyBookingIdentifier
import booking.identifier.GenericBookingIdentifier
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.setIdle
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.ExcursionIdentifier
import com.valraren.tda.dataingestion.performance.PerformanceAttributeName
import com.valraren.tda.dataingestion.performance.PerformanceTraceName
import app.network.error.asNetworkError
import functions.ActionConsumer
import io.reactivex.disposables.Disposable

class RetrieveBookingCallback(
    private val viewModel: RetrieveBookingViewModel,
    private val kind: Int
) : ActionConsumer<Any> {
    private fun addBookingSuccessAction(identifier: BaseBookingIdentifier) {
        viewModel.state.setIdle()
        viewModel.performanceTracker.stopTraceWithAttribute(
            PerformanceTraceName.ADD_BOOKING,
            PerformanceAttributeName.STATUS,
            "success"
        )
        // Branches are tested in this order. Identifiers of any type not listed leave navigation
        // and the loading indicator as they are.
        when (identifier) {
            is ExcursionIdentifier -> {
                // Navigation happens only when both excursionId and orderUuid have text. Otherwise
                // the loading indicator is hidden and the screen stays put.
                if (identifier.excursionId.isNullOrBlank() || identifier.orderUuid.isNullOrBlank()) {
                    viewModel.routeFactory.setLoadingVisible(false)
                } else {
                    viewModel.routeFactory.openListWithFilters(
                        identifier.orderUuid,
                        identifier.excursionId.orEmpty(),
                        identifier.items.orEmpty()
                    )
                }

            }

            is BookingIdentifier -> {
                viewModel.routeFactory.openMyBookings()
            }

            is EmptyBookingIdentifier, is GenericBookingIdentifier -> {
                viewModel.routeFactory.setLoadingVisible(false)
            }

            else -> {
                // nothing to do for other identifiers
            }
        }
    }

    private fun addBookingErrorAction(throwable: Throwable) {
        // The throwable is first turned into a network error and then mapped, so the screen shows
        // the mapper's ErrorState rather than the raw exception.
        viewModel.state.setError(viewModel.authenticationErrorMapper.mapError(throwable.asNetworkError()))
        viewModel.performanceTracker.stopTraceWithAttribute(
            PerformanceTraceName.ADD_BOOKING,
            PerformanceAttributeName.STATUS,
            "failure"
        )
    }

    private fun clearActionStateConsumer(disposable: Disposable) {
        // clear the previous state on subscribe
        viewModel.state.clearState()
    }

    override fun accept(t: Any) {
        when (kind) {
            // The value's runtime type must match kind: a Disposable for 0, a
            // BaseBookingIdentifier for 1, and a Throwable otherwise. A mismatched pairing throws
            // ClassCastException.
            0 -> clearActionStateConsumer(t as Disposable)
            1 -> addBookingSuccessAction(t as BaseBookingIdentifier)
            else -> addBookingErrorAction(t as Throwable)
        }
    }
}
