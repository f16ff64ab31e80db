/*
 * Applies an error state to the destination details fragment: it sets the toolbar title, and for
 * retryable errors only, shows an empty state whose action reruns the retry.
 */
package com.valraren.tda.components.alrania.fragments.details

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class OnErrorReference(
    private val receiver: DestinationDetailsFragment
) : (ErrorState) -> Unit {
    override fun invoke(error: ErrorState): Unit =
        receiver.run {

            // Uses the extras title when present, else the guides label, for every error kind.
            setToolbarTitle(
                extrasLazy.value?.title ?: stringProvider.getString(
                    R.string.menu_label_destination_guides_title
                )
            )

            when (error) {
                is ErrorState.RetryableError -> {
                    // This is an exact class match. If no such behavior is registered, nothing is
                    // shown.
                    val behavior = behaviors.list.firstOrNull {
                        it::class == EmptyStateBehavior2::class
                    } as? EmptyStateBehavior2
                    behavior?.showEmptyState(
                        iconRes = R.drawable.ic_something_went_wrong,
                        title = R.string.core_error_unknown_title,
                        description = R.string.core_error_unknown_body,
                        optionalAction = R.string.core_error_retry,
                        optionalActionClickAction = ErrorRetryAction(error.retryAction)
                    )
                }
                else -> {}
            }
        }

}
