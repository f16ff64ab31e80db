/*
 * Replaces the given placeholder with the whole hours between the two dates.
 */
package com.valraren.core.locale.time.formatters

import java.util.Date

class HoursFormatter(override val labelRes: Int, private val placeholder: String) :
    BaseTimeFormatter(),
    TimeFormatter {
    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> {
        // Converts milliseconds to hours, truncating: 5,400,000 ms (1.5 h) gives 1.
        val formatDate: Int = (dateUtils.getDateDifference(dateThen, dateNow).toDouble() / 3600000).toInt()

        return placeholder to formatDate.toString()
    }
}
