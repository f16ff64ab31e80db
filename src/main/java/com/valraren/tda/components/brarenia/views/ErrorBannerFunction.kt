/*
 * Shows an alert banner only for a DefaultError state: a generic oops title, the document upload
 * error message, and a dismiss button whose action hides the banner again. Every other ErrorState
 * type leaves the banner as it was. All the text comes from the fragment's string provider.
 */
package com.valraren.tda.components.brarenia.views

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import app.viewconfig.AlertBannerViewConfig

internal class ErrorBannerFunction(private val fragment: BrareNiaWalletFragment) : (ErrorState) -> Unit {
    override fun invoke(errorState: ErrorState) {
        if (errorState is ErrorState.DefaultError) {
            fragment.binding.alertBannerView.applyConfig(
                AlertBannerViewConfig.create(
                    titleText = fragment.stringProvider.getString(R.string.core_oops_somthing_went_wrong),
                    messageText = fragment.stringProvider.getString(R.string.error_travelsafe_document_upload),
                    actionCancelText = fragment.stringProvider.getString(R.string.core_dismiss),
                    actionCancelClickAction = HideAlertBannerAction(
                        fragment = fragment
                    )
                )
            )
        }
    }
}
