/*
 * Produces a handler that logs a banner dismiss tap and then clears the screen error.
 */
package com.valraren.tda.components.transfer.compose

import com.valraren.tda.components.transfer.viewmodels.TransferInfoViewModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

/**
 * The body is a lambda, so calling this function runs nothing.
 */
internal fun DismissBannerAction(viewModel: TransferInfoViewModel) = {
    val analytics = viewModel.analytics
    analytics.extraParams = mapOf("banner_shown" to "banner_shown", "ctaTap" to "dismiss")
    analytics.trackEvent(AnalyticsEvents.transferBanner)
    viewModel.setScreenState(viewModel.getScreenState().copy(error = null))
}
