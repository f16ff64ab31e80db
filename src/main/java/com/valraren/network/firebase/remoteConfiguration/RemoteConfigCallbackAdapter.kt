/*
 * Adapts one untyped lambda to Play Services failure listening and to RxJava mapping. On failure
 * the lambda gets the exception message. In apply the input and result are cast according to the
 * type code, so a mismatched value throws ClassCastException.
 */
package com.valraren.network.firebase.remoteConfiguration

import com.google.android.gms.tasks.OnFailureListener
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.Flowable
import org.reactivestreams.Publisher

/**
 * One adapter serves two listener roles; type only selects the branch taken in apply.
 */
class RemoteConfigCallbackAdapter(
    private val callback: (Any?) -> Any?,
    private val type: Int
) : OnFailureListener,
    Function<Any, Any?> {

    override fun onFailure(exception: Exception) {
        callback(exception.message ?: "")
    }

    override fun apply(value: Any): Any? = when (type) {
        2 -> callback(value as BookingSummariesResponse) as SingleSource<*>
        // Type 3 hands the lambda a fresh Coordinates built from the input's latitude and
        // longitude.
        3 -> callback(
            com.valraren.tda.landetec.location.Coordinates(
                (value as com.valraren.tda.landetec.location.Coordinates).latitude,
                value.longitude
            )
        ) as SingleSource<*>
        // Type 4 returns the lambda's result uncast, and codes other than 2 to 4 expect a
        // Flowable.
        4 -> callback(value as Booking)
        else -> callback(value as Flowable<*>) as Publisher<*>
    }
}
