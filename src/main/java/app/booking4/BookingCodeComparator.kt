/*
 * Orders booked excursion entities by experienceDate, comparing the left entity's date to the
 * right's.
 */
package app.booking4

import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity

class BookingCodeComparator : Comparator<BookedExcursionsEntity?> {
    override fun compare(lhs: BookedExcursionsEntity?, rhs: BookedExcursionsEntity?): Int {
        return lhs?.experienceDate?.compareTo(rhs?.experienceDate!!)!!
    }
}
