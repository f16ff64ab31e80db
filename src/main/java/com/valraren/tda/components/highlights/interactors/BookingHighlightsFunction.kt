/*
 * Adapts the highlights flow to RxJava callbacks. One class acts both as a single-argument
 * Function and as a zip BiFunction, and the constructor index only chooses what the
 * single-argument form does. HighlightsInteractor uses index 0 to reduce a booking to a pair of
 * strings, index 2 to start the pipeline, and index 1 for the zip.
 */
package com.valraren.tda.components.highlights.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.models.api.booking.booking
import com.valraren.utils.date.TuiDateFormat
import highlights.HighlightsModel
import highlights2.HighlightsState
import app.highlights2.HighlightsBookingDataContainer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class BookingHighlightsFunction<T : Any, U : Any, R : Any>(
    private val highlightsInteractor: HighlightsInteractor,
    private val index: Int
) : Function<T, R>, BiFunction<T, U, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        // Only 0 is matched. Every other index starts the pipeline at step 0 and yields a Single,
        // so R must then be a SingleSource for flatMap.
        return when (index) {
            0 -> {
                val booking = t as Booking
                val errorState = booking.error?.errorDetails?.bookingStatus ?: ""
                val bookingEnd = booking.endDate?.let {
                    highlightsInteractor.dateUtils.formatWithPattern(it, TuiDateFormat.FORMAT_DATE)
                }
                Pair(errorState, bookingEnd ?: "")
            }
            else -> {
                highlightsInteractor.pipeline.applyStep(t as HighlightsState, 0)
            }
        } as R
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T, u: U): R {
        val highlightsData = t as HighlightsState
        val bookingData = u as Optional<*>
        // A null payload, or no booking found by either code, leaves the booking null in the
        // model.
        val payload = bookingData.data as HighlightsBookingDataContainer?
        val response = payload?.bookingByIdResponse
        // The reservation code is tried first, the booking reference is the fallback
        val booking = response?.garda.booking(payload?.reservationCode)
            ?: response?.garda.booking(payload?.bookingReference)

        return HighlightsModel(booking, highlightsData) as R
    }
}
