/*
 * Turns an ErrorState into the fragment's error screen and passes a retry action only for a
 * RetryableError.
 */
package com.valraren.tda.components.guides.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorHandler(val owner: DestinationGuidesFragment): Function1<ErrorState, Unit> {
    override fun invoke(value: ErrorState) {
        owner.showError((value as? ErrorState.RetryableError)?.retryAction)
    }

}
