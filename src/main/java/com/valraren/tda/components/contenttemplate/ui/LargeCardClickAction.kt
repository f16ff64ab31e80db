/*
 * Handles a large-card click. It records a screen event keyed "largeCardName", with the card title
 * as its type, and then hands the deeplink to the view model's routeFactory. Tracking runs first,
 * so the event is recorded before navigation starts.
 */
package com.valraren.tda.components.contenttemplate.ui

import com.valraren.tda.components.contenttemplate.viewmodel.ContentTemplateViewModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class LargeCardClickAction(
    private val viewModel: ContentTemplateViewModel
) : (String, String) -> Unit {

    override fun invoke(deeplink: String, title: String) {
        viewModel.analytics.trackScreenEvent(
            key = "largeCardName",
            type = title,
            eventName = AnalyticsEvents.largeCardCarousel
        )

        viewModel.routeFactory.handleDeeplink(deeplink)
    }
}
