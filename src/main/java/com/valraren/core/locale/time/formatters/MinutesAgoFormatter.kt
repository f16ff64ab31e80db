/*
 * Supplies the minutes-ago label and fills its [minutes] placeholder with the minute part of the
 * elapsed time.
 */
package com.valraren.core.locale.time.formatters

import com.valraren.tda.R
import java.util.Date
import kotlin.math.ceil

class MinutesAgoFormatter : BaseTimeFormatter(), TimeFormatter {
    override val labelRes: Int = R.string.guide_online_hours_minutes_ago
    private val placeholder = "\\[minutes\\]"

    /**
     * Example: 5,430,000 ms is 90.5 minutes, ceil gives 91, and 91 % 60 gives 31.
     */
    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> {
        // Minutes left over after whole hours, rounded up
        val formatDate: Int =
            ceil((dateUtils.getDateDifference(dateThen, dateNow).toDouble() / 60000)).toInt() % 60

        return placeholder to formatDate.toString()
    }
}
