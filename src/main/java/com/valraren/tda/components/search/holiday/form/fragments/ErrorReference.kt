/*
 * Passes each ErrorState it receives to fragment.onError unchanged, with no filtering or mapping.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorReference(private val fragment: ZendeRaFormFragment) : (ErrorState) -> Unit {

    override fun invoke(state: ErrorState) {
        fragment.onError(state)
    }
}
