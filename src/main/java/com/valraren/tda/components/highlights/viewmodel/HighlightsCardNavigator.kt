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
 * Tracks the click and opens the in-app browser for cards that have an action text.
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
        // action text.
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
                    cardName = analyticName,
                    cardTitle = model.title,
                    linkTxt = "view all"
                )

                is HighlightsCarouselItemUIModel -> tracker.trackHomecardCarousel(
                    cardName = analyticName,
                    cardTitle = model.title,
                    linkTxt = "image"
                )

                else -> tracker.trackHomecards(
                    cardName = analyticName,
                    cardTitle = model.title
                )
            }
        }

        val actionText = model.actionText
        // Cards with null or empty action text are only tracked, with no navigation.
        if (!actionText.isNullOrEmpty()) {
            val url = model.actionUrl
            // The browser is opened with the highlights tab id.
            router.openInAppBrowserWithId(
                webUrl = iabRoutes.buildIab(
                    url = url,
                    actionText = actionText,
                    title = model.title,
                    label = model.label,
                    headers = model.headers,
                    body = model.body,
                    description = model.description
                ),
                id = R.id.tabHighlights
            )
        }
    }
}
