/*
 * Builds a single-selection calendar configuration from available ISO dates, an optional booking
 * and a cache flag. createCalendarState derives the minimum and maximum bounds, the highlighted
 * range between them and the preselected day. It also builds a filter that limits selection to the
 * listed dates.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

class DateSelectionInteractor(
    val authRepository: BookingIdentifierRepository,
    val accountRepository: BookingDetailsRepository,
    val dateHelper: DateUtils,
) {

    fun createCalendarState(
        calendarConfiguration: DateSelectionWrapper,
        booking: Booking?,
        isFromCache: Boolean
    ): CalendarConfig {
        val availableDates = calendarConfiguration.availableIsoDates
        val first = availableDates.firstOrNull()
        val last = availableDates.lastOrNull()

        // From cache, the booking is ignored and the first listed date is the minimum; otherwise
        // the booking's start date is used when present.
        val firstAvailableDate = if (isFromCache) {
            dateHelper.parseDate(first, TuiDateFormat.FORMAT_DATE)
        } else {
            booking?.run {
                startDate ?: dateHelper.parseDate(first, TuiDateFormat.FORMAT_DATE)
            } ?: run {
                dateHelper.parseDate(first, TuiDateFormat.FORMAT_DATE)
            }
        }

        // The maximum is the booking end date, or the last listed date, moved one month later;
        // with no booking and last listed date D, the maximum is D plus one month.
        val lastAvailableDate = if (isFromCache) {
            dateHelper.parseDate(last, TuiDateFormat.FORMAT_DATE)
                .let { dateHelper.addMonths(it, 1) }
        } else {
            (booking?.endDate ?: dateHelper.parseDate(last, TuiDateFormat.FORMAT_DATE))
                .let {
                    dateHelper.addMonths(it, 1)
                }
        }

        // Highlighting runs from the first date through the maximum inclusive, which is why a day
        // is added to the end argument; with no first date there are no highlights.
        val highlightedDates = when {
            firstAvailableDate == null -> emptyList()
            else -> {
                dateHelper.getDatesBetween(
                    firstAvailableDate,
                    dateHelper.addDays(lastAvailableDate, 1)
                )
            }
        }

        val selectedDate = dateHelper.parseDate(calendarConfiguration.selectedDateIso, TuiDateFormat.FORMAT_DATE)

        // Strings that fail to parse are dropped, so they can never become selectable; the filter
        // then allows only dates equal to one of the parsed dates.
        val availableDatesDate = availableDates
            .mapNotNull { iso ->
                dateHelper.parseDate(iso, TuiDateFormat.FORMAT_DATE)
            }
        val selectableDateFilter = DateAvailabilityFilter(availableDatesDate)

        return CalendarConfig.SingleSelectionModeCalendarConfig(
            minSelectableDate = firstAvailableDate,
            maxSelectableDate = lastAvailableDate,
            dateToHighlightBeforeSelectionIsMade = firstAvailableDate,
            selectedStartDate = selectedDate,
            highlightedDates = highlightedDates,
            selectableDateFilter = selectableDateFilter
        )
    }

    /**
     * Raised when no current booking identifier is stored; BookingDateSelectionFunction maps it to
     * a calendar without booking dates.
     */
    class MissingAuthException: Exception()
}
