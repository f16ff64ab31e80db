/*
 * Hides NorbeTiaFragment's empty state when a behavior of exactly class EmptyStateBehavior2 is
 * registered; otherwise it does nothing.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2

class RefreshBehaviorAction(private val fragment: NorbeTiaFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val empty = behaviors.behaviors.find {
                it::class == EmptyStateBehavior2::class
            } as? EmptyStateBehavior2
            empty?.hideEmptyState()
        }
    }
}
