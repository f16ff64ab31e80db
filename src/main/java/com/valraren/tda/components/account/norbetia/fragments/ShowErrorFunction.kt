/*
 * Turns an ErrorState into what the fragment shows: the loading overlay is hidden first, then an
 * alert banner is configured for the two error kinds it recognises. Each banner's dismiss button
 * gets an action that only hides the banner again.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import app.viewconfig.AlertBannerViewConfig

internal class ShowErrorFunction(
    private val receiver: ManageNorbeTiaFragment
) : (ErrorState) -> Unit {
    override fun invoke(
        errorState: ErrorState
    ) {
        // Loading stops for every error state, including those that show no banner, so the overlay
        // does not stay up after a failure reaches here.
        receiver.binding.contentLoadingProgress.setLoadingVisible(false)
        // EmptyError gives the no-internet title and detail with ClearBannerAction; DefaultError
        // gives the generic title with the delete-failure subtitle and DismissBannerAction; any
        // other subtype leaves the banner as it was.
        when (errorState) {
            is ErrorState.EmptyError -> receiver.alertBanner
                .applyConfig(
                    AlertBannerViewConfig.Factory.create(
                        titleText =
                        receiver.stringProvider.getString(com.valraren.tda.core.R.string.core_error_no_internet_connection),
                        messageText =
                        receiver.stringProvider.getString(com.valraren.tda.core.R.string.core_error_no_internet_connection_detail),
                        actionCancelText =
                        receiver.stringProvider.getString(com.valraren.tda.core.R.string.core_dismiss),
                        actionCancelClickAction = ClearBannerAction(receiver),
                    )
                )
            is ErrorState.DefaultError -> receiver.alertBanner
                .applyConfig(
                    AlertBannerViewConfig.Factory.create(
                        titleText =
                        receiver.stringProvider.getString(com.valraren.tda.core.R.string.core_oops_somthing_went_wrong),
                        messageText =
                        receiver.stringProvider.getString(
                            R.string.customer_account_companion_error_delete_subtitle,
                        ),
                        actionCancelText =
                        receiver.stringProvider.getString(com.valraren.tda.core.R.string.core_dismiss),
                        actionCancelClickAction = DismissBannerAction(receiver),
                    )
                )
            else -> {
                // no error shows
            }
        }
    }
}
