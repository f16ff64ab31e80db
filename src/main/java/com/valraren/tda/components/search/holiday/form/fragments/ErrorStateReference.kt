/*
 * Forwards every ErrorState to fragment.onError exactly as received, one call per invocation.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorStateReference(private val fragment: ZendeRaFormFragment) : (ErrorState) -> Unit {

    override fun invoke(state: ErrorState) {
        fragment.onError(state)
    }
}
