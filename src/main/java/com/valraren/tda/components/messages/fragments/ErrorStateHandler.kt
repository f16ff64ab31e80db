/*
 * Shows one fixed "unknown error" screen, with title, body, icon and retry text, in the fragment's
 * error view for every ErrorState it is given. The retry action is the fragment's onResumeAction.
 */
package com.valraren.tda.components.messages.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import app.viewconfig.EmptyStateViewConfig

class ErrorStateHandler(
    val fragment: ChatMessagesFragment
) : (ErrorState) -> Unit {

    override fun invoke(error: ErrorState) {
        // The strings come from requireContext(), so this must run only while the fragment is
        // attached; otherwise that call throws.
        fragment.binding.errorStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = fragment.requireContext().getString(R.string.core_error_unknown_title),
                subTitleText = fragment.requireContext().getString(R.string.core_error_unknown_body),
                iconResource = R.drawable.ic_something_went_wrong,
                actionText = fragment.requireContext().getString(R.string.core_error_retry),
                actionTextClickAction = fragment.onResumeAction,
                null,
                null
            )
        )
    }
}
