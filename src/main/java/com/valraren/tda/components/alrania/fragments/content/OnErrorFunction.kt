/*
 * Handles error states for a DestinationTabsFragment. Only a RetryableError has any effect: it
 * hides the list, shows an empty state with a retry button that runs the error's retry action, and
 * resets the header to the guides title. Any other ErrorState is ignored.
 */
package com.valraren.tda.components.alrania.fragments.content

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide

internal class OnErrorFunction(private val fragment: DestinationTabsFragment) :
    Function1<ErrorState, Unit> {
    override fun invoke(p1: ErrorState) {
        if (p1 is ErrorState.RetryableError) {
            val retryAction = p1.retryAction

            fragment.getRecyclerView().hide()

            val emptyState = fragment.behaviors.items.firstOrNull {
                it::class == EmptyStateBehavior2::class
            } as? EmptyStateBehavior2
            // If no EmptyStateBehavior2 is attached, the list is still hidden but nothing takes
            // its place.
            emptyState?.showEmptyState(
                iconRes = R.drawable.ic_something_went_wrong,
                title = R.string.core_error_unknown_title,
                description = R.string.core_error_unknown_body,
                optionalAction = R.string.core_error_retry,
                optionalActionClickAction = RetryCallbackWrapper(retryAction)
            )

            val title = fragment.stringProvider.getString(R.string.menu_label_destination_guides_title)
            // The header is given false here, while a loaded model passes true along with its own
            // title.
            fragment.applyHeaderState(title, false)
        }
    }
}
