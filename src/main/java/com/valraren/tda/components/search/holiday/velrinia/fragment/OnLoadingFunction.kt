/*
 * Forwards a loading flag to the loading behavior and clears any empty-state message.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

internal class OnLoadingFunction(private val fragment: VelriNiaFragment) : (Boolean) -> Unit {
    override fun invoke(input: Boolean) {
        // The empty state is hidden whether the input is true or false, so ending a load also
        // clears an error message shown earlier.
        val behaviors = fragment.behaviors
        // Behaviors are looked up by their exact class
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(input, false)
        (behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
            ?.hideEmptyState()
    }
}
