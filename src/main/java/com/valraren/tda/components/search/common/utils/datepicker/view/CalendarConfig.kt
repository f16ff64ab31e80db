/*
 * Holds what the calendar picker needs to set itself up: selectable bounds, dates to highlight, an
 * optional filter deciding which days can be picked, and the selection mode. The sealed parent
 * takes the mode as a fixed constructor value. Each variant overrides the open properties and
 * passes the same values up, so code holding only the parent type can still read them.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view

import java.util.Date

@Suppress("DataClassShouldBeImmutable")
sealed class CalendarConfig(
    open val minSelectableDate: Date?,
    open val maxSelectableDate: Date?,
    open val highlightedDates: List<Date>,
    open val selectableDateFilter: CalendarPickerView.SelectableDateFilter?,
    val selectionMode: CalendarPickerView.SelectionMode
) {

    /**
     * Range variant that always passes RANGE; highlightedDates defaults to an empty list and
     * canResetSelection defaults to true.
     */
    data class MultiSelectionModeCalendarConfig(
        override val minSelectableDate: Date?,
        override val maxSelectableDate: Date?,
        val dateToHighlightBeforeSelectionIsMade: Date?,
        val selectedStartDate: Date?,
        val selectedEndDate: Date?,
        val isEndOfSelectionFlow: Boolean,
        override val highlightedDates: List<Date> = listOf(),
        override val selectableDateFilter: CalendarPickerView.SelectableDateFilter?,
        val canResetSelection: Boolean = true
    ) : CalendarConfig(
        minSelectableDate = minSelectableDate,
        maxSelectableDate = maxSelectableDate,
        highlightedDates = highlightedDates,
        selectableDateFilter = selectableDateFilter,
        selectionMode = CalendarPickerView.SelectionMode.RANGE
    )

    /**
     * Single-date variant that always passes SINGLE and has no end date; callers must supply
     * highlightedDates because it has no default.
     */
    @Suppress("DataClassShouldBeImmutable")
    data class SingleSelectionModeCalendarConfig(
        override val minSelectableDate: Date?,
        override val maxSelectableDate: Date?,
        val dateToHighlightBeforeSelectionIsMade: Date?,
        val selectedStartDate: Date?,
        override val highlightedDates: List<Date>,
        override val selectableDateFilter: CalendarPickerView.SelectableDateFilter?
    ) : CalendarConfig(
        minSelectableDate = minSelectableDate,
        maxSelectableDate = maxSelectableDate,
        highlightedDates = highlightedDates,
        selectableDateFilter = selectableDateFilter,
        selectionMode = CalendarPickerView.SelectionMode.SINGLE
    )

}
