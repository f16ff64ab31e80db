/*
 * Switches the fragment into its loading view: passes the flag to its loading behaviour and hides
 * the list, the no-match group and the empty state.
 */
package com.valraren.tda.components.search.flight.dorvevan.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.extensions.hide

/**
 * Callback that sets the behaviors of the views when the airports are loading
 * */
internal class LoadingCallback(val fragment: DorveVanFragment) : Function1<Boolean, Unit> {

    override fun invoke(param: Boolean) {
        // The lookup matches the exact class only, so a subclass is not found; if no behaviour
        // matches, the call is skipped.
        fragment.behaviors.find { it::class == LoadingBehavior::class }
            .run { this as? LoadingBehavior }
            ?.setLoading(param, false)
        fragment.recyclerView.hide()
        fragment.noMatchingGroup.hide()
        fragment.behaviors.find { it::class == EmptyStateBehavior::class }
            .run { this as? EmptyStateBehavior }
            ?.hideEmptyState()
    }
}
