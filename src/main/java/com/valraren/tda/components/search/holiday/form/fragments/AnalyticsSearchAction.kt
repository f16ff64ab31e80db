package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class AnalyticsSearchAction(private val views: ZendeRaFormViews) : () -> Unit {

    override fun invoke() {
        val viewModel = views.viewModel
        // The event is tracked before onSearchClicked runs, whatever that call then does.
        viewModel.analytics.trackAction(AnalyticsEvents.submitZendeRa.first)
        viewModel.onSearchClicked()
    }
}
