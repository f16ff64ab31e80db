/*
 * Turns either a fetched Booking or an error into calendar state, with type choosing which. Type 0
 * treats the input as a Booking and returns a CalendarConfig directly. Any other type treats the
 * input as a Throwable and returns a Single.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.network.models.response.booking.garda.Booking
import io.reactivex.Single
import io.reactivex.functions.Function

internal class BookingDateSelectionFunction(
    private val interactor: DateSelectionInteractor,
    private val dateSelectionWrapper: DateSelectionWrapper,
    private val fromCache: Boolean,
    private val type: Int
): Function<Any, Any> {

    override fun apply(response: Any): Any {
        return when (type) {
            0 -> {
                val booking = response as Booking
                interactor.createCalendarState(dateSelectionWrapper, booking, fromCache)
            }
            else -> {
                val error = response as Throwable
                // Only a missing current booking falls back to a calendar built without booking
                // dates; every other error becomes an IllegalStateException.
                if (error is DateSelectionInteractor.MissingAuthException) {
                    val calendarSate = interactor.createCalendarState(dateSelectionWrapper, null, fromCache)
                    Single.just(calendarSate)
                } else {
                    Single.error(IllegalStateException("Cached booking not found"))
                }
            }
        }
    }
}
