/*
 * Orders booking groups by date. ASC compares each group's earliest date and DESC its latest. A
 * group's dates come from its bookings' startDate values together with its excursion and
 * accommodation date strings, which are parsed strictly with FORMAT_DATE. compare computes both
 * groups' dates again on every call, so a sort parses the same strings many times.
 */
package com.valraren.tda.components.account.viewmodels.mappers.comparators

import com.valraren.tda.landetec.extensions.maxOfNullable
import com.valraren.tda.landetec.extensions.minOfNullable
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class BookingGroupComparator(
    val dateHelper: DateUtils,
    val sortingType: SortingType
) : Comparator<BookingGroup> {

     enum class SortingType {
         ASC,
         DESC
     }

    override fun compare(first: BookingGroup, second: BookingGroup): Int {
        return when (sortingType) {
            SortingType.ASC -> {
                val date1 = getEarliestDate(first)
                val date2 = getEarliestDate(second)
                // Groups without a date are sorted last
                if (date1 != null) {
                    // For example, if one group's earliest date falls on day 3 of a month and the
                    // other's on day 10, the comparison is negative and the day-3 group comes
                    // first. Two undated groups compare as 0.
                    if (date2 != null) date1.compareTo(date2) else -1
                } else {
                    if (date2 != null) 1 else 0
                }
            }
            SortingType.DESC -> {
                val date1 = getLatestDate(first)
                val date2 = getLatestDate(second)
                // Groups without a date are sorted first
                if (date2 != null) {
                    // The operands are reversed, so the group with the later latest date compares
                    // as smaller and is placed first.
                    if (date1 != null) date2.compareTo(date1) else -1
                } else {
                    if (date1 != null) 1 else 0
                }
            }
        }
    }

    /**
     * Takes the minimum within each of the three lists, skipping null lists, null start dates and
     * entries for which parseDateStrict returns null. An empty or null list gives null for its
     * part. The three minimums are then combined pairwise with minOfNullable.
     */
    fun getEarliestDate(bookingGroup: BookingGroup) : Date? {
        val date1 = bookingGroup.bookings?.mapNotNull { booking ->
            booking.startDate
        }?.minOrNull()
        val date2 = bookingGroup.excursions?.mapNotNull { excursion ->
            dateHelper.parseDateStrict(
                excursion.experienceDate,
                TuiDateFormat.FORMAT_DATE
            )
        }?.minOrNull()
        val date3 = bookingGroup.accommodations?.mapNotNull { accommodation ->
            dateHelper.parseDateStrict(
                accommodation.fromDate,
                TuiDateFormat.FORMAT_DATE
            )
        }?.minOrNull()
        return minOfNullable(minOfNullable(date1, date2), date3)
    }

    /**
     * Mirrors getEarliestDate with maxOrNull and maxOfNullable over the same fields and the same
     * date format, so both sort directions read identical source dates.
     */
    fun getLatestDate(bookingGroup: BookingGroup) : Date? {
        val date1 = bookingGroup.bookings?.mapNotNull { booking ->
            booking.startDate
        }?.maxOrNull()
        val date2 = bookingGroup.excursions?.mapNotNull { excursion ->
            dateHelper.parseDateStrict(
                excursion.experienceDate,
                TuiDateFormat.FORMAT_DATE
            )
        }?.maxOrNull()
        val date3 = bookingGroup.accommodations?.mapNotNull { accommodation ->
            dateHelper.parseDateStrict(
                accommodation.fromDate,
                TuiDateFormat.FORMAT_DATE
            )
        }?.maxOrNull()
        return maxOfNullable(maxOfNullable(date1, date2), date3)
    }
}
