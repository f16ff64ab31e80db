package com.valraren.tda.components.highlights.viewmodel

import com.valraren.tda.R
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.HighlightsCarouselItemUIModel
import com.valraren.tda.components.highlights.data.uimodels.HighlightsCarouselUIModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import homecard.analytics.HomecardAnalytics

/**
 * Handles user card interactions from the Highlights screen.
 * Tracks the click and opens the in-app browser for cards that have a link.
 */
class HighlightsCardNavigator(
    val router: RouteNavigator,
    val iabRoutes: IabBuilder
) {

    val tracker: HomecardAnalytics = HomecardAnalytics

    /**
     * Processes a card click event and dispatches the corresponding action.
     *
     * @param model The interacted [BaseCardUIModel] to dispatch.
     */
    fun onCardClicked(model: BaseCardUIModel) {
        // Countdown cards are never tracked, but they still open the browser below when they have
        // a link.
        if (model.cardType != "COUNT_DOWN") {
            // A null or empty analytics event name falls back to the card type.
            val analyticName = if (model.analyticsEventName.isNullOrEmpty()) {
                model.cardType
            } else {
                model.analyticsEventName
            }

            // Carousel clicks are tracked with "view all" and carousel item clicks with "image".
            // Every other card uses the plain homecard event.
            when (model) {
                is HighlightsCarouselUIModel -> tracker.trackHomecardCarousel(
                    id = analyticName,
                    homecardTitle = model.title,
                    type = "view all"
                )

                is HighlightsCarouselItemUIModel -> tracker.trackHomecardCarousel(
                    id = analyticName,
                    homecardTitle = model.title,
                    type = "image"
                )

                else -> tracker.trackHomecards(
                    id = analyticName,
                    homecardTitle = model.title
                )
            }
        }

        val url = model.deepLink
        // Cards with a null or empty link are only tracked, with no navigation.
        if (!url.isNullOrEmpty()) {
            // The browser is opened with the highlights tab id.
            router.openInAppBrowserWithId(
                id = iabRoutes.buildIab(
                    type = model.deepLinkType,
                    url = url,
                    title = model.title,
                    action = model.action,
                    headers = model.getHeaders(),
                    body = model.getBody(),
                    style = model.style
                ),
                targetId = R.id.tabHighlights
            )
        }
    }
}
