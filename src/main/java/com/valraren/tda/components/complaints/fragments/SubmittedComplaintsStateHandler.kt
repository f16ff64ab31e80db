package com.valraren.tda.components.complaints.fragments

import app.viewconfig.EmptyStateViewConfig
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Shows a failed load of the submitted complaints: the error config reuses emptyStateView, so it
 * only shows while the list is empty. The error's details are not used.
 */
internal class SubmittedComplaintsStateHandler(
    private val fragment: SubmittedComplaintsFragment
) : (ErrorState) -> Unit {
    override fun invoke(errorState: ErrorState) {
        fragment.binding.emptyStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = fragment.stringProvider.getString(R.string.core_error_unknown_title),
                subTitleText = fragment.stringProvider.getString(R.string.core_error_unknown_body_sub_title),
                iconResource = R.drawable.ic_something_went_wrong
            )
        )
    }
}
