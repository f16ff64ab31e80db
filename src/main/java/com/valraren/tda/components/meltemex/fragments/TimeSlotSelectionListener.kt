/*
 * Forwards a selected time slot code to the picker fragment's view model, which then fetches
 * excursions for the fragment's excursion id and that slot.
 */
package com.valraren.tda.components.meltemex.fragments

import app.meltemex.adapter.TimeSlotAdapter
import app.hotelcheckin.identifier.Identifier

class TimeSlotSelectionListener(private val fragment: TimeSlotPickerFragment) :
    TimeSlotAdapter.TimeSlotListener() {
    override fun onTimeSlotSelected(slotCode: String) {
        // When the fragment has no arguments or no excursionId, an empty string is passed as the
        // id.
        fragment.viewModel.fetchExcursions(
            with(TimeSlotPickerFragment) { fragment.arguments?.excursionId } ?: "",
            Identifier.MeltemexTimeSlotIdentifier(slotCode)
        )
    }
}
