/*
 * Turns picker data and the current date selection into a CalendarConfig by choosing bounds, an
 * initial focus date and a selectable-date filter. Each builder tests the filter cases in a fixed
 * order, and the two should helpers hold the phase-2 conditions they share. The filters it creates
 * read the current date back through this factory's dateHelper, so that helper's clock decides
 * which dates count as future.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view

import com.valraren.tda.components.search.common.model.DatePickerData
import com.valraren.tda.components.search.holiday.datepicker.data.ZendeRaDatePickerData
import com.valraren.utils.date.DateUtils
import app.date.selection.DateSelectionBase
import app.date.selection.SingleDateSelection
import java.util.Date

@Suppress("MagicNumber")
class CalendarConfigFactory(val dateHelper: DateUtils) {

    class EmptyMarker

    /**
     * Builds the holiday picker config; it always returns the single variant with an empty
     * highlight list.
     */
    fun createZendeRaConfig(data: ZendeRaDatePickerData,
                                  calendarMode: DateSelectionBase,
                                  isHolidayDatePickerPhase2Enabled: Boolean): CalendarConfig {
        // Unchecked cast: any other selection type throws ClassCastException here. After this line
        // calendarMode is smart-cast, so selectedDate and availableDates can be read.
        calendarMode as SingleDateSelection

        val minSelectableDate = data.startDateRange ?: dateHelper.getNow()
        // The upper bound is one month past the first of these that is present: the end range, the
        // first departure date, or now plus 30 months. With neither of the first two given, the
        // bound is 31 months from now.
        val maxSelectableDate = dateHelper.addMonths(
            (data.endDateRange ?: data.departureDates?.firstOrNull()
                ?: dateHelper.addMonths(dateHelper.getNow(), 30)),
            1)

        // Before any pick, the calendar focuses on the first available date, or on the lower bound
        // when that list is null or empty.
        val dateToHighlightBeforeSelectionIsMade =
            calendarMode.availableDates?.firstOrNull() ?: minSelectableDate

        val selectedDate = calendarMode.selectedDate
        val endDate = calendarMode.getEndDate()

        // Branches are tried from top to bottom and the first true one wins; if none matches, no
        // filter is set.
        val selectableDateFilter = when {

            // Both ends known: only dates inside that range are selectable
            selectedDate != null && endDate != null
                -> RangeDateFilter(
                range = LongRange(selectedDate.time, endDate.time))

            // Matches only under phase 2, with available dates and no selected date, and then
            // limits picks to available dates after the current date.
            shouldUseAfterFilter(
                calendarMode.availableDates,
                isHolidayDatePickerPhase2Enabled,
                selectedDate)
            -> AfterOrHighlightedDateFilter(this, calendarMode.availableDates)

            shouldUseHighlightFilter(
                data.isSingleMode,
                null,
                isHolidayDatePickerPhase2Enabled,
                endDate)
            -> HighlightedAfterDateFilter(selectedDate, null)

            // Catches single mode with available dates that the earlier branches skipped, for
            // example when phase 2 is off or a date is selected with no end date.
            data.isSingleMode && !calendarMode.availableDates.isNullOrEmpty()
            -> AfterOrHighlightedDateFilter(this, calendarMode.availableDates)

            else -> null
        }

        return CalendarConfig.SingleSelectionModeCalendarConfig(
            minSelectableDate = minSelectableDate,
            maxSelectableDate = maxSelectableDate,
            dateToHighlightBeforeSelectionIsMade = dateToHighlightBeforeSelectionIsMade,
            selectedStartDate = selectedDate,
            highlightedDates = listOf(),
            selectableDateFilter = selectableDateFilter)
    }

    fun createConfig(
        datePickerData: DatePickerData,
        calendarMode: DateSelectionBase,
        isHolidayDatePickerPhase2Enabled: Boolean
    ): CalendarConfig {
        val minSelectableDate = datePickerData.startDateRange ?: dateHelper.getCurrentDate()
        // The upper bound is the end range plus one month, or the current date plus 31 months when
        // no end range is set.
        val maxSelectableDate = dateHelper.addMonths(
            (datePickerData.endDateRange ?: dateHelper.addMonths(dateHelper.getCurrentDate(), 30)),
            1)
        val dateToHighlightBeforeSelectionIsMade = calendarMode.getAvailableDates()?.firstOrNull() ?: minSelectableDate
        val startDate = calendarMode.getStartDate()
        val endDate = calendarMode.getEndDate()
        // First match wins, so a range pick with only its start set always gets
        // AfterOrHighlightedDateFilter, even with phase 2 off. With no available dates, that
        // filter allows any date after today.
        val selectableDateFilter = when {

            // Range mode with only the start date picked so far
            startDate != null && endDate == null && !datePickerData.isSingleMode
                -> AfterOrHighlightedDateFilter(this, calendarMode.getAvailableDates())

            // Both ends known: dates inside the range, or available dates after today
            startDate != null && endDate != null
                -> RangeOrHighlightedDateFilter(LongRange(startDate.time, endDate.time), this, calendarMode.getAvailableDates())

            // Reached with no start date, or in single mode with a start but no end; it matches
            // only under phase 2 with available dates and no start date.
            shouldUseAfterFilter(
                calendarMode.getAvailableDates(),
                isHolidayDatePickerPhase2Enabled,
                startDate)
            -> AfterOrHighlightedDateFilter(this, calendarMode.getAvailableDates())

            // Range mode under phase 2, with unavailable dates known and no end date picked; with no
            // start date picked, those dates after now.
            shouldUseHighlightFilter(
                datePickerData.isSingleMode,
                calendarMode.getUnavailableDates(),
                isHolidayDatePickerPhase2Enabled,
                endDate)
            -> HighlightedAfterDateFilter(startDate ?: dateHelper.getCurrentDate(), calendarMode.getUnavailableDates())

            // Single-mode fallback, for example when phase 2 is off or a start is picked without
            // an end; picks are limited to available future dates.
            datePickerData.isSingleMode && !calendarMode.getAvailableDates().isNullOrEmpty()
            -> AfterOrHighlightedDateFilter(this, calendarMode.getAvailableDates())

            else -> null
        }

        return if (datePickerData.isSingleMode) {
            CalendarConfig.SingleSelectionModeCalendarConfig(
                minSelectableDate = minSelectableDate,
                maxSelectableDate = maxSelectableDate,
                dateToHighlightBeforeSelectionIsMade = dateToHighlightBeforeSelectionIsMade,
                selectedStartDate = startDate,
                highlightedDates = listOf(),
                selectableDateFilter = selectableDateFilter)
        } else {
            // isEndOfSelectionFlow mirrors rangeComplete, while highlightedDates and
            // canResetSelection keep their defaults of an empty list and true.
            CalendarConfig.MultiSelectionModeCalendarConfig(
                minSelectableDate = minSelectableDate,
                maxSelectableDate = maxSelectableDate,
                dateToHighlightBeforeSelectionIsMade = dateToHighlightBeforeSelectionIsMade,
                selectedStartDate = startDate,
                selectedEndDate = endDate,
                isEndOfSelectionFlow = calendarMode.rangeComplete,
                selectableDateFilter = selectableDateFilter)
        }
    }

    /**
     * True only when phase 2 is on, the available list has at least one date and no date has been
     * picked yet.
     */
    fun shouldUseAfterFilter(
        availableDates: List<Date>?,
        isHolidayDatePickerPhase2Enabled: Boolean,
        date: Date?
    ) = isHolidayDatePickerPhase2Enabled && !availableDates.isNullOrEmpty() && date == null

    /**
     * The range-mode counterpart: it needs phase 2, at least one unavailable date and no end date,
     * and it always gives false in single mode.
     */
    fun shouldUseHighlightFilter(
        singleMode: Boolean,
        unavailableDates: List<Date>?,
        isHolidayDatePickerPhase2Enabled: Boolean,
        date: Date?
    ) = !singleMode && isHolidayDatePickerPhase2Enabled && !unavailableDates.isNullOrEmpty() && date == null

    /**
     * Range config whose bounds and focus come from the helper's current date; the given dates
     * pass through, with no filter and the flow not complete.
     */
    fun createRangeConfig(startDate: Date?, endDate: Date?): CalendarConfig {
        return  CalendarConfig.MultiSelectionModeCalendarConfig(
            minSelectableDate = dateHelper.getCurrentDate(),
            maxSelectableDate = dateHelper.toStartOfMonth(dateHelper.getCurrentDate()),
            dateToHighlightBeforeSelectionIsMade = dateHelper.getCurrentDate(),
            selectedStartDate = startDate,
            selectedEndDate = endDate,
            isEndOfSelectionFlow = false,
            selectableDateFilter = null
        )
    }
}
