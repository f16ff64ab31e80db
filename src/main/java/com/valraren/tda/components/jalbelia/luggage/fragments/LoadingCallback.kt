/*
 * Forwards each loading flag to the fragment's onLoading, which also hides the footer containers.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

internal class LoadingCallback constructor(
    private val receiver: BraneRixLuggageFragment
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        receiver.onLoading(loading)
    }
}
