/*
 * Handles the empty excursions button by recording an analytics event and then opening the home
 * route.
 */
package com.valraren.tda.components.shortlist.viewmodel

import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

// CTA action used inside ShortlistDataConsumer
internal class ExcursionsEmptyCtaAction(private val viewModel: ShortlistViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.shortlistAnalytics.apply {
            // return@apply only leaves the apply block, so tracking runs just for Excursions while
            // openHome still runs for every shortlist type.
            if (viewModel.shortlistType != ShortlistType.Excursions) return@apply
            contextData = mapOf("search_excursions" to "search_excursions")
            trackEvent(
                AnalyticsEvents.MoreAnalyticsEvents.noSavedExcursions
            )
        }
        viewModel.routeFactory.openHome()
    }
}
