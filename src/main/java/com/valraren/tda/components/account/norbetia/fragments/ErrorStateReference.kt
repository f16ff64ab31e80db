/*
 * Turns an ErrorState on NorbeTiaFragment into an empty-state display. DataError keeps the
 * call-to-action group visible and shows a no-companions image with a grey title, while
 * NetworkFailure hides that group and shows a generic error whose retry button runs RetryAction.
 * Both branches do nothing visible if no EmptyStateBehavior2 is registered.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.config.ColorConfig

class ErrorStateReference(private val fragment: NorbeTiaFragment) : (ErrorState) -> Unit {
    override fun invoke(errorState: ErrorState) {
        with(fragment) {

            // when is used as a statement, so ErrorState subtypes other than these two fall
            // through and leave the screen unchanged.
            when (errorState) {
                is ErrorState.DataError -> {
                    ctaGroup.show()

                    // Only a behavior of exactly this class is used
                    val emptyState = behaviorHelper.behaviorManager.behaviors.firstOrNull {
                        it::class == EmptyStateBehavior2::class
                    } as? EmptyStateBehavior2
                    // Only image, title, subtitle and a title color are passed here; unlike the
                    // network branch, no retry text or action is given.
                    emptyState?.showEmptyState(
                        R.drawable.ic_no_passengers,
                        R.string.customer_account_travel_companion_title,
                        R.string.customer_account_travel_companion_subtitle,
                        colorConfig = ColorConfig(titleColor = R.color.tui_grey_50)
                    )
                }
                is ErrorState.NetworkFailure -> {
                    ctaGroup.hide()
                    val helper = behaviorHelper
                    // RetryAction is built before the lookup, but it is only handed over when the
                    // behavior is found.
                    val retryAction = RetryAction(fragment)
                    val emptyState = helper.behaviorManager.behaviors.firstOrNull {
                        it::class == EmptyStateBehavior2::class
                    } as? EmptyStateBehavior2
                    emptyState?.showEmptyState(
                        R.drawable.ic_something_went_wrong,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_body,
                        R.string.core_error_retry,
                        retryAction
                    )
                }
            }
        }
    }
}
