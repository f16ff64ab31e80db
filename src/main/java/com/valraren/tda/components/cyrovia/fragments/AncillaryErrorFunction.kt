/*
 * Shows the error state of the ancillary detail screen. Loading is cleared first. For a network
 * failure or a data error, the list is hidden, the empty state is shown with the shared icon and
 * copy text, and the recycler behavior is disabled. Only the network case adds a retry button,
 * which uses AncillaryRetryAction. Any other ErrorState only clears loading. The empty-state
 * behavior is found by exact class, so without one the list stays hidden and no message is shown.
 */
package com.valraren.tda.components.cyrovia.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide

class AncillaryErrorFunction(private val receiver: AncillaryDetailFragment) :
    (ErrorState) -> Unit {
    override fun invoke(state: ErrorState) {
        receiver.onLoading(false)

        val icon = R.drawable.info
        val primaryText = R.string.ancillary_no_cyrovia_copy
        val cta = R.string.core_error_retry
        when (state) {
            is ErrorState.NetworkFailure -> {
                hide(receiver.binding.content.baseRecyclerList)
                (
                    receiver.behaviors.items.firstOrNull { behavior ->
                        behavior::class.java == EmptyStateBehavior2::class.java
                    } as? EmptyStateBehavior2
                    )?.showEmptyState(icon, primaryText, optionalAction = cta, optionalActionClickAction = AncillaryRetryAction(receiver))
                receiver.disableRecyclerBehavior()
            }
            is ErrorState.DataError -> {
                hide(receiver.binding.content.baseRecyclerList)
                (
                    receiver.behaviors.items.firstOrNull { behavior ->
                        behavior::class.java == EmptyStateBehavior2::class.java
                    } as? EmptyStateBehavior2
                    )?.showEmptyState(icon, primaryText)
                receiver.disableRecyclerBehavior()
            }
            else -> { /*no-op*/ }
        }
    }
}
