/*
 * Renders the loading branch, ignoring the flag it receives. It hides the calendar and season
 * switcher, shows the progress bar, and hides the first behavior whose class is exactly
 * EmptyStateBehavior, if one exists.
 */
package com.valraren.tda.components.search.flight.datepicker.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show

internal class LoadingStateHandler(
    private val fragment: FlightDatePickerFragment
) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        fragment.calendarView.hide()
        fragment.progressBar.show()
        fragment.seasonSwitcher.hide()
        fragment
            .behaviors
            .items
            .firstOrNull {
                it::class == EmptyStateBehavior::class
            }?.let { it as? EmptyStateBehavior }
            ?.hide()
    }

}
