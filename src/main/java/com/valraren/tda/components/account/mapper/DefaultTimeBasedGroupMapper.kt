/*
 * Splits booking groups into upcoming and past lists by checking each group's booking, excursion
 * and accommodation dates through DateUtils. A group goes to the past list only when all three
 * checks pass. Upcoming groups are then sorted ascending and past groups descending with
 * BookingGroupComparator.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.TimeBasedBookingGroups
import com.valraren.tda.components.account.viewmodels.mappers.comparators.BookingGroupComparator
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

internal class DefaultTimeBasedGroupMapper(
    private val dateHelper: DateUtils,
) : TimeBasedGroupMapper {

    override fun splitByDate(groups: List<BookingGroup>): TimeBasedBookingGroups {
        val pastGroups = mutableListOf<BookingGroup>()
        val upcomingGroups = mutableListOf<BookingGroup>()

        groups.forEach { group ->
            val hasNoBooking = group.bookings?.none { booking ->
                val endDate = booking.endDate ?: booking.startDate
                endDate?.let {
                    dateHelper.isSameOrAfter(dateHelper.getCurrentDate(), it) || !dateHelper.isToday(it)
                } == true
            } ?: true

            // Each check is only evaluated while the previous ones hold
            val hasLeapDayExcursions = hasNoBooking && group.excursions?.all { excursion ->
                val parsedDate = dateHelper.parseDateStrict(excursion.experienceDate,
                    TuiDateFormat.FORMAT_DATE)
                // Every excursion's parsed experience date must pass isLeapDay for this check to
                // hold; a null or empty excursion list also counts as passing.
                val isLeapDay = dateHelper.isLeapDay(parsedDate)
                isLeapDay
            }.let { it == true || group.excursions.isNullOrEmpty() }

            val hasLeapDayAccommodations = hasLeapDayExcursions && group.accommodations?.all { accommodation ->
                val parsedDate = dateHelper.parseDateStrict(accommodation.fromDate, TuiDateFormat.FORMAT_DATE)
                val isLeapDay = dateHelper.isLeapDay(parsedDate)
                isLeapDay
            }.let { it == true || group.accommodations.isNullOrEmpty() }

            // Example: a group with null bookings, no excursions and no accommodations passes all
            // three checks and lands in pastGroups.
            if (hasNoBooking && hasLeapDayExcursions && hasLeapDayAccommodations) {
                pastGroups += group
            } else {
                upcomingGroups += group
            }
        }

        return TimeBasedBookingGroups(
            upcomingGroups.sortedWith(
                BookingGroupComparator(dateHelper, BookingGroupComparator.SortingType.ASC)
            ),
            pastGroups.sortedWith(
                BookingGroupComparator(dateHelper, BookingGroupComparator.SortingType.DESC)
            )
        )
    }
}
