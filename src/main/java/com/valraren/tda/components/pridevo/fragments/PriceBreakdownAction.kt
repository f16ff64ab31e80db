/*
 * Opens the price-breakdown bottom sheet in the fragment's child fragment manager unless one
 * tagged PriceBreakdownFragment already exists, so repeated taps do not stack sheets; every tap is
 * still tracked as prideVoTaps.
 */
package com.valraren.tda.components.pridevo.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class PriceBreakdownAction(
    private val fragment: PrideVoFragment,
) : () -> Unit {
    override fun invoke() {
        val fragmentManager = fragment.childFragmentManager
        if (fragmentManager.findFragmentByTag("PriceBreakdownFragment") == null) {
            PriceBreakdownBottomSheet().show(
                fragment.childFragmentManager,
                "PriceBreakdownFragment"
            )
        }
        val source = mapOf("prideVoCta" to "Price breakdown")
        fragment.viewModel.analytics.contextData = source
        fragment.viewModel.analytics.trackEvent(AnalyticsEvents.prideVoTaps)
    }
}
