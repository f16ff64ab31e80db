/*
 * Switches the seats fragment to showing its list: it hides any empty-state view, turns loading
 * off, shows the list and binds a null config to the footer.
 */
package com.valraren.tda.components.jalbelia.seats.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.show

internal class DisplayDataAction(
    private val fragment: HolidaySeatsFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // Lookup matches the exact class, so a subclass is not found; when no match exists,
            // nothing is hidden.
            behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior2::class }.also {
                (it as? EmptyStateBehavior2)?.hideEmptyState()
            }
            onLoading(false)
            binding.list.show()
            behaviorManager.behaviors.firstOrNull { it::class == FooterBehavior::class }.also {
                (it as? FooterBehavior)?.bindConfig(null)
            }
        }
    }
}
