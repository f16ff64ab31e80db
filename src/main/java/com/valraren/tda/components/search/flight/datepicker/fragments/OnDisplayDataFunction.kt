/*
 * Renders the data branch: it shows the calendar, hides the progress bar and, like the loading
 * handler, hides an EmptyStateBehavior matched by exact class. The season switcher's visibility is
 * left as it was.
 */
package com.valraren.tda.components.search.flight.datepicker.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show

internal class OnDisplayDataFunction(private val receiver: FlightDatePickerFragment) : () -> Unit {

    override fun invoke() {
        receiver.calendarView.show()
        receiver.progressBar.hide()
        receiver
            .behaviors
            .items
            .firstOrNull {
                it::class == EmptyStateBehavior::class
            }?.let { it as? EmptyStateBehavior }
            ?.hide()
    }
}
