/*
 * Wraps a pagination error state as a no-argument function, so calling it runs that state's retry.
 */
package com.valraren.tda.components.search.results.map.fragments

import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsErrorState

/**
 * Invokes the retry action of a [ZendeRaMapResultsErrorState.PaginationErrorState].
 */
internal class PaginationRetryAction(private val state: ZendeRaMapResultsErrorState.PaginationErrorState) : () -> Unit {
    override fun invoke() {
        state.retry()
    }
}
