/*
 * Attaches the bookingIdentifier, or the booking it names, to values flowing through a stream,
 * with mappingOptions picking the input type and the result shape. Results are Kotlin Pairs or the
 * booking found by reservation code.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.booking.booking
import io.reactivex.functions.Function

internal class BookingIdentifierMapper(private val bookingIdentifier: BookingIdentifier,
                                      private val mappingOptions: Int
) : Function<Any, Any?> {

    /**
     * The return type is nullable because mode 3 may find no booking.
     */
    override fun apply(p0: Any): Any? =
        when(mappingOptions) {
            0 -> {val it = p0 as Garda
                // Mode 0 turns a missing booking into an error, while mode 3 returns null instead.
                it.booking(bookingIdentifier.reservationCode) ?: throw IllegalStateException(
                    "Cached Garda not available."
                )
            }

            1 -> {val it = p0 as List<*>
                it to bookingIdentifier
            }

            2 -> {val it = p0 as Booking
                it to bookingIdentifier.reservationCode
            }

            3 -> { val it = p0 as BookingResponse
                it.garda.booking(bookingIdentifier.reservationCode)
            }

            else -> {val hasCachedData = p0 as Boolean
                // Any mode other than 0 to 3 expects a Boolean and pairs it after the identifier.
                bookingIdentifier to hasCachedData
            }
        }
}
