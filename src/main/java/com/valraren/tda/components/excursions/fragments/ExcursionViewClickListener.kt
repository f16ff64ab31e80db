/*
 * Handles clicks on the excursion details screen by type: 0 closes the navigation drawer, and any
 * other value records the excursionBottomBanner analytics event and then opens the shortlist.
 */
package com.valraren.tda.components.excursions.fragments

import android.view.View
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class ExcursionViewClickListener(
    private val type: Int,
    private val fragment: ExcursionDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.closeNavigationDrawer()
            else -> {
                val viewModel = fragment.viewModel
                viewModel.excursionsAnalytics.trackEvent(AnalyticsEvents.excursionBottomBanner)
                viewModel.routeFactory.openExcursionShortlist()
            }
        }
    }

}
