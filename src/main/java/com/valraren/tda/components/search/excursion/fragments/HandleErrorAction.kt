/*
 * Wraps the view model's handleNetworkError as a two-argument function, passing the error and the
 * flag through unchanged and in order.
 */
package com.valraren.tda.components.search.excursion.fragments

import com.valraren.network.models.error.NetworkError
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel2

internal class HandleErrorAction(private val receiver: ExcursionResultsViewModel2) : (NetworkError, Boolean) -> Unit {
    override fun invoke(p1: NetworkError, p2: Boolean) {
        receiver.handleNetworkError(p1, p2)
    }
}
