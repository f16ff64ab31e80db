/*
 * Switches the fragment to its data view: it clears any empty-state message, stops the loading
 * indicator, then makes the destinations list, bubbles list, divider and search view visible.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.extensions.show

internal class OnDisplayDataFunction(private val fragment: VelriNiaFragment) : () -> Unit {
    override fun invoke() {
        // If a behavior is not registered, firstOrNull yields null and its call is skipped, but
        // the views below are still shown.
        val behaviors = fragment.behaviors
        // Behaviors are looked up by their exact class
        (behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
            ?.hideEmptyState()
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(false, false)
        fragment.destinationsList.show()
        fragment.bubblesList.show()
        fragment.bubblesListDivider.show()
        fragment.searchView.show()
    }
}
