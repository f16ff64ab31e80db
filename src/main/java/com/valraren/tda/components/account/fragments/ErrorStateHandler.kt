/*
 * Shows errors on the edit screen. A generic error keeps the form visible and adds a dismissible
 * banner, while any other error hides the form and shows a full empty state with a retry button.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import app.viewconfig.AlertBannerViewConfig
import app.viewconfig.EmptyStateViewConfig

internal class ErrorStateHandler(private val fragment: EmergencyContactEditFragment) : (ErrorState) -> Unit {

    override fun invoke(state: ErrorState) {
        // Runs first so the loading indicator, old banner and old empty state are cleared before
        // the new error view appears.
        fragment.toggleLoading(false)
        // Only GenericError takes this branch; every other ErrorState falls to the empty-state
        // branch below.
        if (state is ErrorState.GenericError) {
            val binding = fragment.binding
            // The banner's cancel action hides the banner itself and leaves the form untouched.
            binding.alertBannerView.applyConfig(
                AlertBannerViewConfig.create(
                    titleText = fragment.stringProvider.getString(R.string.customer_account_error_general_title),
                    messageText = fragment.stringProvider.getString(R.string.customer_account_error_general_subtitle),
                    actionCancelText = fragment.stringProvider.getString(R.string.core_dismiss),
                    actionCancelClickAction = { binding.alertBannerView.hide() }
                )
            )
        } else {
            // Hides both the form and the save button, so the empty state is the only content
            // left.
            fragment.setContentVisible(false)
            // Retry runs EmergencyContactLoadAction for this same fragment.
            fragment.binding.emptyStateView.bindConfig(
                EmptyStateViewConfig(
                    titleText = fragment.stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = fragment.stringProvider.getString(
                        R.string.core_error_unknown_flightsearch_subtitle
                    ),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionButton = fragment.stringProvider.getString(R.string.core_error_retry),
                    actionButtonClickAction = EmergencyContactLoadAction(fragment)
                )
            )
        }
    }
}
