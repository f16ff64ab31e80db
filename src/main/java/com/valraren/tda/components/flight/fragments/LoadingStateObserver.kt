/*
 * Passes the loading flag to the fragment's LoadingBehavior. When loading starts, it also hides
 * any empty state shown by ErrorStateObserver.
 */
package com.valraren.tda.components.flight.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

internal class LoadingStateObserver(
    private val fragment: FlightTabsFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        (fragment.behaviors.items.firstOrNull {
            it::class == LoadingBehavior::class
        } as? LoadingBehavior)?.setLoading(isLoading, false)
        // When loading stops, the empty state is left as it is.
        if (isLoading) {
            (fragment.behaviors.items.firstOrNull {
                it::class == EmptyStateBehavior::class
            } as? EmptyStateBehavior)?.hideEmptyState()
        }
    }
}
