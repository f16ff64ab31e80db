/*
 * Replaces the given placeholder with the whole minutes between the two dates.
 */
package com.valraren.core.locale.time.formatters

import java.util.Date

class MinutesFormatter(override val labelRes: Int, private val placeholder: String) :
    BaseTimeFormatter(),
    TimeFormatter {

    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> {
        // Truncates instead of rounding up: 150,000 ms (2.5 min) gives 2.
        val formatDate: Int = (dateUtils.getDateDifference(dateThen, dateNow).toDouble() / 60000).toInt()

        return placeholder to formatDate.toString()
    }
}
