/*
 * Hides the host's empty state, for example after data arrives following a failed load.
 */
package com.valraren.tda.components.flight.menu.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior

internal class RefreshAction(private val host: ValmeLioCategoryFragment) : () -> Unit {
    override operator fun invoke() {
        host.behaviors.findBehavior<EmptyStateBehavior>()?.hideEmptyState()
    }
}
