/*
 * Each banner's cancel button only hides the banner again, through ResetErrorAltAction for the
 * no-connection case and through ResetErrorAction for the generic case. Any other ErrorState
 * subtype clears the loading overlay and shows no banner.
 */
package com.valraren.tda.components.account.norbetia.fragments

import app.viewconfig.AlertBannerViewConfig
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Hides the loading overlay and shows an alert banner for a missing connection or for a generic error.
 */
class ErrorStateHandler(private val fragment: AddNorbeTiaFragment) : (ErrorState) -> Unit {

    override fun invoke(errorState: ErrorState) {
        with(fragment) {
            // The overlay is cleared before the type checks, so it also goes off for error
            // subtypes that get no banner.
            binding.progressOverlay.setLoadingVisible(false)
            // EmptyError is the state SaveCompanionAction posts when the device is offline, so
            // this branch shows the no-connection texts.
            if (errorState is ErrorState.EmptyError) {
                getAlertBannerView().applyConfig(
                    AlertBannerViewConfig.Factory.create(
                        titleText = stringProvider.getString(R.string.core_error_no_internet_connection),
                        messageText = stringProvider.getString(R.string.core_error_no_internet_connection_detail),
                        actionCancelText = stringProvider.getString(R.string.core_dismiss),
                        actionCancelClickAction = ResetErrorAltAction(fragment)
                    )
                )
            } else if (errorState is ErrorState.DefaultError) {
                // code is passed to stringProvider.getString as a string resource id, so a
                // DefaultError reaching this screen must carry a resource id rather than, say, a
                // server status number.
                val errorBody = errorState.code
                getAlertBannerView().applyConfig(
                    AlertBannerViewConfig.Factory.create(
                        titleText = stringProvider.getString(R.string.core_oops_somthing_went_wrong),
                        messageText = stringProvider.getString(errorBody),
                        actionCancelText = stringProvider.getString(R.string.core_dismiss),
                        actionCancelClickAction = ResetErrorAction(fragment)
                    )
                )
            }
        }
    }
}
