/*
 * On a call-to-action tap, marks ctaTap as selected in the analytics context, tracks the searchCta
 * event, and then routes to the target deeplink.
 */
package com.valraren.tda.components.contenttemplate.ui

import com.valraren.tda.components.contenttemplate.viewmodel.ContentTemplateViewModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class OnCtaTapAction(
    private val viewModel: ContentTemplateViewModel
) : (String) -> Unit {

    override fun invoke(target: String) {
        // Assigned before trackEvent so the map is in place when the event is tracked. It replaces
        // the whole map rather than adding one key.
        viewModel.analytics.contextData = mapOf("ctaTap" to "selected")
        viewModel.analytics.trackEvent(eventName = AnalyticsEvents.searchCta)

        viewModel.routeFactory.handleDeeplink(target)
    }
}
