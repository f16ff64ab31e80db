/*
 * Adapts a task success callback into one of two actions, chosen by the integer result.
 */
package com.valraren.tda.landetec.location

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Invokes [onPaymentAvailable] when the result is 0, otherwise [onPaymentNotAvailable].
 */
internal class LocationSuccessListener(
    val onPaymentAvailable: () -> Unit,
    val onPaymentNotAvailable: () -> Unit,
) : OnSuccessListener<Int> {

    override fun onSuccess(result: Int?) {
        // A null result, like any non-zero value, runs onPaymentNotAvailable; only exactly 0 runs
        // onPaymentAvailable.
        if (result == 0) {
            onPaymentAvailable()
        } else {
            onPaymentNotAvailable()
        }
    }
}
