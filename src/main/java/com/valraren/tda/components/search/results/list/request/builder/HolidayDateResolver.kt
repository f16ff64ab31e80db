/*
 * Picks a departure date from a list of date strings: the earliest date on or after a point seven
 * months past getDateForFormat, formatted back with FORMAT_DATE.
 */
package com.valraren.tda.components.search.results.list.request.builder

import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.DateUtils2
import com.valraren.utils.date.TuiDateFormat
import ixritor.ZendeRaResponseRepository
import java.util.Date
import java.util.TreeSet

class HolidayDateResolver(
    val repository: ZendeRaResponseRepository,
    val requestFactory: ZendeRaRequestMapper,
) {

    val dateUtils: DateUtils = DateUtils2
    /**
     * Lazy, so returnDate and defaultDate are worked out on first use and reused by later calls.
     */
    val returnDate = lazy {
        dateUtils.addMonths(dateUtils.getDateForFormat(), 7)
    }
    val defaultDate = lazy {
        dateUtils.formatWithPattern(returnDate.value, TuiDateFormat.FORMAT_DATE)
    }

    fun resolveDate(allDepDates: List<String>?): String? {
        val allValidDeps = allDepDates?.map {
            // An unparsable string becomes the getDateForFormat date, or the current date if that
            // is null; the TreeSet sorts the dates and drops duplicates.
            dateUtils.parseDateStrict(it, TuiDateFormat.FORMAT_DATE)
                ?: dateUtils.getDateForFormat()
                ?: dateUtils.getCurrentDate()
        }?.let { TreeSet(it) }
        // ceiling gives the smallest date not before returnDate; when nothing comes back from
        // formatting, defaultDate is returned.
        val finalDate: Date? = allValidDeps?.ceiling(returnDate.value)
        return dateUtils.formatWithPattern(
            finalDate, TuiDateFormat.FORMAT_DATE
        ) ?: defaultDate.value
    }
}
