package com.valraren.tda.components.complaints.fragments

import app.viewconfig.AlertBannerViewConfig
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Called by whenState with an error: the loading overlay is taken down and the alert banner shows
 * the generic error; a retryable error gets a retry action on the banner.
 */
internal class ShowErrorReference(private val owner: ComplaintsFragment) : (ErrorState) -> Unit {
    override fun invoke(state: ErrorState) {
        owner.toggleLoading(false)
        val retry = (state as? ErrorState.RetryableError)?.retryAction
        owner.alertBanner.applyConfig(
            AlertBannerViewConfig(
                owner.stringProvider.getString(R.string.core_error_unknown_title),
                owner.stringProvider.getString(R.string.core_error_unknown_body_sub_title),
                R.color.tui_red,
                R.color.white,
                actionConfirmationText = retry?.let { owner.stringProvider.getString(R.string.core_error_retry) },
                actionConfirmationClickAction = retry
            )
        )
    }
}
