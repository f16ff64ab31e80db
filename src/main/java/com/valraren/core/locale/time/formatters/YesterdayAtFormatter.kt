/*
 * Supplies the yesterday-at label and fills [time] with the earlier date in the simple-time
 * pattern, or an empty string when formatting returns null; the current date is ignored.
 */
package com.valraren.core.locale.time.formatters

import com.valraren.tda.R
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class YesterdayAtFormatter : BaseTimeFormatter(), TimeFormatter {
    override val labelRes: Int = R.string.guide_online_yesterday_at
    private val placeholder = "\\[time\\]"

    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> =
        placeholder to (dateUtils.formatWithPattern(dateThen, TuiDateFormat.FORMAT_SIMPLE_TIME) ?: "")
}
