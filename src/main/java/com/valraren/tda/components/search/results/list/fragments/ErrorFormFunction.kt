/*
 * Passes an error state from the form to the listener: Dismissed reports a network error, Shown
 * and HiddenEvent report an error shown, and Ignored reports the form shown.
 */
package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState
import app.error.ErrorEvent

class ErrorFormFunction(private val receiver: ZendeRaFormFragment) : (ErrorState) -> Unit {

    override fun invoke(errorState: ErrorState) {
        // Any other state throws IllegalStateException. With no listener set, the matched cases do
        // nothing.
        when (errorState) {
            is ErrorEvent.Dismissed -> receiver.listener?.onNetworkError()
            is ErrorEvent.Shown -> receiver.listener?.onErrorShown()
            is ErrorEvent.HiddenEvent -> receiver.listener?.onErrorShown()
            is ErrorEvent.Ignored -> receiver.listener?.onFormShown()
            else -> error("Interstital form should not return this type of error: ${errorState.hashCode()}")
        }
    }
}
