/*
 * Fetches the booking for an optional reference on the provider's schedulers and routes it to
 * onSuccess or onError; onSubscribe gets the Disposable only after subscribe returns.
 */
package com.valraren.tda.landetec.extensions

import app.scheduler.SchedulerProvider
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.disposables.Disposable

fun subscribeToAuthAction(
    interactor: BookingRetriever,
    reference: String?,
    schedulerProvider: SchedulerProvider,
    onError: (Throwable) -> Unit,
    onSubscribe: (Disposable) -> Unit,
    onSuccess: (BookingIdentifier) -> Unit,
) {
    interactor.fetchBooking(reference)
        .applySingleSchedulers(schedulerProvider)
        .subscribe(onSuccess, onError).also(onSubscribe)
}
