/*
 * Switches the flight tabs dialog into its data-showing state when invoked. It hides the empty
 * state, turns loading off, clears the footer config, then shows the bottom data and date selector
 * views.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.show

internal class OnDisplayDataReference(private val receiver: FlightTabsDialogFragment) : Function0<Unit> {
    override fun invoke() {
        with(receiver) {
            with(binding) {
                // behaviors are looked up by their exact class
                (behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                    ?.hideEmptyState()
                onLoading(false)
                (behaviors.items.firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior)
                    ?.bindConfig(null)
                // The error callback hides these views, so they must be shown again here.
                bottomData.root.show()
                dateSelector.dateSelectorLayout.show()
            }
        }
    }
}
