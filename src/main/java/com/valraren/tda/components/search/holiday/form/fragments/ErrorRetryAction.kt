package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

import app.error.ErrorEvent

internal class ErrorRetryAction(private val state: ErrorState) : () -> Unit {

    /**
     * The state must be ErrorEvent.ActionEvent. Any other state makes this cast throw when invoked, not
     * at construction.
     */
    override fun invoke() {
        (state as ErrorEvent.ActionEvent).onAction.invoke()
    }
}
