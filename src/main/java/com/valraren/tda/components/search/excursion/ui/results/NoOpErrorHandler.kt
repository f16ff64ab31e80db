/*
 * Error callback that ignores both the network error and the empty-results flag.
 */
package com.valraren.tda.components.search.excursion.ui.results

import com.valraren.network.models.error.NetworkError

internal object NoOpErrorHandler : (NetworkError, Boolean) -> Unit {
    override fun invoke(error: NetworkError, isEmpty: Boolean) {
        // no-op
    }
}
