/*
 * Runs when the date picker's clear button is tapped: it resets the view model's range selection
 * and button text, then strips range styling from the calendar cells.
 */
package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.common.utils.datepicker.utils.RangeState

// Clears the selected range and redraws the calendar.
internal class ClearSelectionAction(
    private val fragment: ExcursionSearchDatePickerDialogFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.calendarMode.reset()
        viewModel.setDefaultDateText()
        val pickerView = fragment.calendarView.binding.calendarPickerView
        for (cell in pickerView.highlightedCells) {
            cell.rangeState = RangeState.NONE
        }
        for (cell in pickerView.disabledCells) {
            cell.rangeState = RangeState.NONE
        }
        // The cell states are cleared before the refresh, so the redraw shows no range.
        pickerView.reset()
        pickerView.refresh()
    }
}
