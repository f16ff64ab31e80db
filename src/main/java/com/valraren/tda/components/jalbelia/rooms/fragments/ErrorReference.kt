/*
 * Turns an error state from the room detail fragment into on-screen feedback. Loading is switched
 * off first. The empty-state behavior then shows either a network error, whose retry re-runs
 * loadData, or a generic error message.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState

// Function reference to the fragment's onError: shows a retryable network error or the generic error state
internal class ErrorReference(private val fragment: JalbeLiaRoomDetailDialogFragment) :
    Function1<ErrorState, Unit> {
    override operator fun invoke(state: ErrorState) {
        fragment.onLoading(false)
        // Behaviors are matched by exact class, so a subclass or a missing EmptyStateBehavior2
        // shows nothing; error states other than these two only end the loading.
        if (state is ErrorState.NetworkFailure) {
            (fragment.behaviors.behaviors
                .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                ?.showError(
                    state.networkError,
                    LoadDataReference(fragment)
                )
        } else if (state is ErrorState.DataError) {
            (fragment.behaviors.behaviors
                .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                ?.showEmptyState(
                    title = R.string.core_error_unknown_title,
                    description = R.string.core_error_unknown_body_sub_title
                )
        }
    }
}
