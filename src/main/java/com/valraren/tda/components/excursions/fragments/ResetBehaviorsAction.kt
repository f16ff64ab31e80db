/*
 * A no-argument callback for the details fragment that hides its empty state, when an
 * EmptyStateBehavior2 is attached, and then reloads the details.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2

internal class ResetBehaviorsAction(
    private val fragment: ExcursionDetailsFragment
) : () -> Unit {
    override fun invoke() {
        (
            fragment.behaviors.items
                .firstOrNull { EmptyStateBehavior2::class == it::class } as? EmptyStateBehavior2
            )?.hideEmptyState()
        fragment.viewModel.loadDetails()
    }
}
