/*
 * Restores the rooms dialog to its content state when data is ready: it hides any empty-state
 * view, ends the loading indicator, shows the recycler view and clears the footer configuration.
 * Behaviors are found by exact class match, so subclasses are not picked up, and a missing
 * behavior is skipped.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.show

internal class DisplayDataHandler(
    private val fragment: RoomsDialogFragment,
) : () -> Unit {
    override fun invoke() {
        // Hide the page error state, if shown
        val emptyStateBehavior = fragment.behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
        emptyStateBehavior?.hideEmptyState()
        fragment.onLoading(isLoading = false)

        // Show the recycler view again
        fragment.binding.recyclerView.show()

        // Reset the footer state
        val footerBehavior = fragment.behaviorManager.behaviors
            .firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior
        footerBehavior?.bindConfig(null)
    }
}
