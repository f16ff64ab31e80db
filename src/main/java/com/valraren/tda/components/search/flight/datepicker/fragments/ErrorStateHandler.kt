/*
 * Renders the error branch of the view state. It hides the calendar, progress bar and season
 * switcher, then fills the empty state view with a generic error title, subtitle, icon and retry
 * button.
 */
package com.valraren.tda.components.search.flight.datepicker.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import app.viewconfig.EmptyStateViewConfig

internal class ErrorStateHandler(
    private val fragment: FlightDatePickerFragment
) : (ErrorState) -> Unit {

    override fun invoke(error: ErrorState) {
        fragment.calendarView.hide()
        fragment.progressBar.hide()
        fragment.seasonSwitcher.hide()
        // The retry button re-runs fetchCalendarMode, the same request the fragment issues at the
        // end of onViewCreated.
        fragment.binding.emptyStateView.bindConfig(EmptyStateViewConfig(
            titleText = fragment.stringProvider.getString(R.string.core_error_unknown_title),
            subTitleText = fragment.stringProvider.getString(
                R.string.core_error_unknown_flightsearch_subtitle
            ),
            iconResource = R.drawable.ic_something_went_wrong,
            actionButton = fragment.stringProvider.getString(R.string.core_error_retry),
            actionButtonClickAction = { fragment.viewModel.fetchCalendarMode() },
            colorConfig = ColorConfig.DEFAULTS
        ))
    }

}
