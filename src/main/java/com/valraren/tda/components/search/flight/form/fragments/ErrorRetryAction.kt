/*
 * Button callback that runs the onRetry of an ActionError; the cast holds because
 * DisplayErrorHandler builds it only in its ActionError branch.
 */
package com.valraren.tda.components.search.flight.form.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState
import app.error.ErrorUiState

internal class ErrorRetryAction(private val errorState: ErrorState) : Function0<Unit> {
    override fun invoke() {
        (errorState as ErrorUiState.ActionError).onRetry.invoke()
    }
}
