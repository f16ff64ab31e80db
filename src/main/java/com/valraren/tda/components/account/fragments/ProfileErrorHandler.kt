/*
 * Replaces the account info list with an error empty state for any ErrorState. The state's subtype
 * and contents are never read. It hides the profile list, stops loading and binds a config that
 * offers retry and logout, with tertiary button colours. ProfileDisplayDataRef reverses this by
 * showing the list and hiding the empty state again.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import app.viewconfig.EmptyStateViewConfig

internal class ProfileErrorHandler(
    private val profileFragment: AccountInfoFragment
): (ErrorState) -> Unit {

    override fun invoke(errorState: ErrorState) = with(profileFragment) {
        binding.run {
            // The list is hidden before the empty state is bound, so the list and the error screen
            // are not shown together.
            profileList.hide()
            toggleLoading(false)
            // The primary button retries through ReloadAccountAction; the secondary text action, with
            // the logout label, runs ClearAccountAction.
            emptyStateView.bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionButton = stringProvider.getString(R.string.core_error_retry),
                    actionButtonClickAction = ReloadAccountAction(profileFragment),
                    actionText = stringProvider.getString(R.string.customer_account_mydetails_logout),
                    actionTextClickAction = ClearAccountAction(profileFragment),
                    colorConfig = ColorConfig(
                        actionButtonBackgroundColor = R.color.tertiary_button_colour,
                        actionButtonTextColor = R.color.tui_dark_blue
                    )
                )
            )
        }
    }
}
