/*
 * Runs the retry action carried by an error state; the state must be a RetryableError or the cast
 * throws.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorRetryAction(private val input: ErrorState) : () -> Unit {
    override fun invoke() {
        (input as ErrorState.RetryableError).retryAction.invoke()
    }
}
