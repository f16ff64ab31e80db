/*
 * Handles an error state on the complaint submit screen. It first resets the toolbar's back
 * description and points the navigation icon at ClickDispatcher mode 2, which closes the
 * navigation drawer on this fragment. Only a RetryableError then shows the alert banner, with
 * generic error text, red and white colors and a retry button. That button hides the banner
 * through HideBannerThenCallback before running the state's own retry action. Other error states
 * change only the toolbar.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState
import app.viewconfig.AlertBannerViewConfig

internal class OnDisplayErrorAdapter(private val receiver: ComplaintsSubmitFragment) : ((ErrorState) -> Unit) {

    override fun invoke(state: ErrorState) {
        // Only an exact ToolbarBehavior match counts, subclasses are skipped
        val toolbarBehavior = receiver.behaviorDelegate.behaviors
                .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        toolbarBehavior?.let {
            it.setNavigationContentDescription(R.string.complaints_screen_back)
            it.setNavigationIcon(listener = ClickDispatcher(receiver, 2))
        }
        if (state is ErrorState.RetryableError) {
            val onRetry = state.retryAction
            receiver.alertBanner.applyConfig(
                    AlertBannerViewConfig(
                            receiver.stringProvider.getString(R.string.core_error_unknown_title),
                            receiver.stringProvider.getString(R.string.core_error_unknown_body_sub_title),
                            R.color.tui_red,
                            R.color.white,
                            actionConfirmationText = receiver.stringProvider.getString(R.string.core_error_retry),
                            actionConfirmationClickAction = HideBannerThenCallback(receiver, onRetry)
                    )
            )
        }
    }
}
