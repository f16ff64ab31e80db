package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

import errorstate.UiError

internal class ErrorRetryAction(private val state: ErrorState) : () -> Unit {

    /**
     * The state must be UiError.Retryable. Any other state makes this cast throw when invoked, not
     * at construction.
     */
    override fun invoke() {
        (state as UiError.Retryable).onRetry.invoke()
    }
}
