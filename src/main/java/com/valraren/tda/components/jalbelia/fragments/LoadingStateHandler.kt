/*
 * Passes a loading flag straight to the fragment's onLoading, unchanged.
 */
package com.valraren.tda.components.jalbelia.fragments

internal class LoadingStateHandler(
    private val fragment: JalbeLiaFragment,
) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        fragment.onLoading(state)
    }
}
