/*
 * When invoked as a () -> Unit callback, hides the empty state, ends loading and shows the luggage
 * list on the given fragment.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.show

internal class DisplayDataCallback constructor(
    private val receiver: BraneRixLuggageFragment
) : () -> Unit {
    override fun invoke() {
        receiver.behaviors
            .behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class }
            .let { it as? EmptyStateBehavior }
            ?.hideEmptyState()

        // onLoading(false) hides the footer containers before the footer is rebound with a null
        // config.
        receiver.onLoading(false)

        receiver.behaviors
            .behaviors
            .firstOrNull { it::class == FooterBehavior::class }
            .let { it as? FooterBehavior }
            ?.bindConfig(null)

        // The list is made visible last, after the empty state and the loading view are cleared.
        with(receiver.binding.list) {
            show()
        }
    }
}
