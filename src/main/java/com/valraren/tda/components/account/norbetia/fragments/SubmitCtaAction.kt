/*
 * Handles the add-companion tap. On each call it reads the view model from its owner fragment,
 * sets the analytics context data and then tracks the add event. Finally it opens the flow with
 * extras that hold only the header title resource.
 */
package com.valraren.tda.components.account.norbetia.fragments

import app.analytics2.NorbeTiaAnalytics
import com.valraren.tda.R
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras

/**
 * Click listener which tracks the tap and navigates to Travel Companion Edit.
 *
 */
internal class SubmitCtaAction(val owner: NorbeTiaFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.viewModel
        val extras = NorbeTiaExtras(R.string.customer_account_add_companion_header)
        val analytics = viewModel.analytics
        analytics.contextData = mapOf("norbeTiaTap" to "travel_companion_cta")
        analytics.trackEvent(NorbeTiaAnalytics.Events.addEvent)
        viewModel.routeFactory.openNorbeTiaFlow(extras)
    }
}
