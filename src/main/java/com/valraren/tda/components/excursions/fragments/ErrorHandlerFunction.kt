/*
 * Handles an ErrorState on the excursion details fragment. A network failure resets the toolbar
 * and shows a generic error with a retry action, and every other state is ignored. The retry runs
 * a ResetBehaviorsAction bound to the same fragment.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorHandlerFunction(private val receiver: ExcursionDetailsFragment) : Function1<ErrorState, Unit> {
    override fun invoke(state: ErrorState) {
        if (state is ErrorState.NetworkFailure) {
            // The toolbar title becomes an empty string when extras or hotelName is null.
            receiver.updateToolbar(ToolbarUiModel(receiver.extras?.hotelName ?: "", false, false), false)
            // Only a behavior of exactly this class is taken, not a subclass
            val emptyStateBehavior = receiver.behaviors.items.firstOrNull {
                it::class == EmptyStateBehavior2::class
            } as? EmptyStateBehavior2
            // If no behavior of that exact class is registered, the safe cast yields null and no
            // error state is shown.
            emptyStateBehavior?.showEmptyState(
                iconRes = R.drawable.ic_something_went_wrong,
                title = R.string.core_error_unknown_title,
                description = R.string.core_error_unknown_body,
                optionalAction = R.string.core_error_retry,
                optionalActionClickAction = ResetBehaviorsAction(receiver)
            )
        }
    }
}
