/*
 * Handles every error state on the profile list screen the same way: it hides the list, ends
 * loading and shows one empty state.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import app.viewconfig.EmptyStateViewConfig

internal class ListErrorStateHandler(private val fragment: ProfileEmergencyContactFragment) :
    (ErrorState) -> Unit {

    /**
     * The state's type is not inspected, so every error produces the same empty state.
     */
    override fun invoke(state: ErrorState) {
        val binding = fragment.binding
        binding.profileList.hide()
        fragment.toggleLoading(false)
        binding.emptyStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = fragment.stringProvider.getString(R.string.core_error_unknown_title),
                subTitleText = fragment.stringProvider.getString(
                    R.string.core_error_unknown_flightsearch_subtitle
                ),
                iconResource = R.drawable.ic_something_went_wrong,
                actionButton = fragment.stringProvider.getString(R.string.core_error_retry),
                actionButtonClickAction = RetryActionHandler(fragment)
            )
        )
    }
}
