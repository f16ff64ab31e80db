/*
 * Acts both as the source of the current booking identifier and as the step that fetches the
 * booking for it, using the interactor's repositories. Subscribing emits the identifier, or fails
 * with MissingAuthException when none is stored. apply then loads the booking through
 * fetchBookingWithFallback.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function

internal class CachedAuthSingle(
    private val interactor: DateSelectionInteractor
) : Function<BookingIdentifier, Single<Booking>>, SingleOnSubscribe<BookingIdentifier> {

    override fun apply(t: BookingIdentifier): Single<Booking> {
        return interactor.accountRepository.fetchBookingWithFallback(t)
    }

    override fun subscribe(emitter: SingleEmitter<BookingIdentifier>) {
        interactor.authRepository.getCurrentBooking()
            ?.let {
                emitter.onSuccess(it)
            } ?: run {
            emitter.onError(DateSelectionInteractor.MissingAuthException())
        }
    }
}
