/*
 * Orders bookings by startDate. If the start dates are equal or either is null, it compares
 * endDate instead. If the end dates cannot both be compared, a booking with a start date sorts
 * before one without. Example: equal starts with ends 5 and 9 give a negative result.
 */
package app.booking4

import com.valraren.tda.components.account.model.BookingSummaryModel

object BookingDateComparator : Comparator<BookingSummaryModel> {

    override fun compare(booking1: BookingSummaryModel, booking2: BookingSummaryModel): Int {
        val lhsStartDate = booking1.startDate
        val lhsEndDate = booking1.endDate
        val rhsStartDate = booking2.startDate
        val rhsEndDate = booking2.endDate
        if (lhsStartDate != null && rhsStartDate != null) {
            val result = lhsStartDate.compareTo(rhsStartDate)
            if (result != 0) {
                return result
            }
        }
        return when {
            lhsEndDate != null && rhsEndDate != null -> lhsEndDate.compareTo(rhsEndDate)
            lhsStartDate != null && rhsStartDate == null -> -1
            rhsStartDate != null && lhsStartDate == null -> 1
            else -> 0
        }
    }
}
