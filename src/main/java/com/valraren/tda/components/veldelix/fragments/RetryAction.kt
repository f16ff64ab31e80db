/*
 * Retry handler: hides the EmptyStateBehavior registered under exactly that class, then reloads
 * the tabs for the fragment's deep link.
 */
package com.valraren.tda.components.veldelix.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior

internal class RetryAction(
    private val receiver: VeldeLixTabFragment,
) : () -> Unit {

    override fun invoke() {
        receiver.run {
            (behaviors.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
                ?.hide()
            viewModel.loadTabs(tabDeepLink)
        }
    }
}
