/*
 * Callback that switches the fragment from the empty or loading state to its list: it hides the
 * empty state, ends loading, clears the footer config and shows the recycler view.
 */
package com.valraren.tda.components.jalbelia.transfers.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.show

/**
 * Hides the empty state, ends loading and shows the list.
 * */
internal class DisplayDataHandler(
    private val fragment: HolidayTransfersFragment
) : () -> Unit {
    override fun invoke() {
        // Both lookups match the exact class, so a subclass of either behavior is not found and
        // its step is skipped.
        fragment.behaviors.items
            .firstOrNull { it::class == EmptyStateBehavior::class }
            ?.let { it as EmptyStateBehavior }
            ?.hideEmptyState()
        fragment.onLoading(false)
        (
                fragment.behaviors.items.firstOrNull {
                    it::class == FooterBehavior::class
                } as? FooterBehavior
                )?.bindConfig(null)
        fragment.binding.recyclerView.show()
    }
}
