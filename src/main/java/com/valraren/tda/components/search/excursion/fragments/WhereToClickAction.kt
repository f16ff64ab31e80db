/*
 * Records the where-to option as analytics context, tracks the search-selection event, then opens
 * the excursion search screen through the route factory.
 */
package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class WhereToClickAction(private val fragment: ExcursionSearchFragment) : () -> Unit {
    override fun invoke() {
        val analytics = fragment.getViewModel().analytics
        // The context is set before trackEvent so that the event carries the where-to option.
        analytics.contextData = mapOf(
            "excursionSearchOption" to "excursion_where_to"
        )
        analytics.trackEvent(
            AnalyticsEvents.MoreAnalyticsEvents.excursionSearchSelection
        )
        fragment.getViewModel().routeFactory.openExcursionSearchVelriNia()
    }
}
