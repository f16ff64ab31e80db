/*
 * Supplies the today-at label and fills [time] with the earlier date in DateUtils' short format,
 * or empty when that returns null.
 */
package com.valraren.core.locale.time.formatters

import com.valraren.tda.R
import java.util.Date

class TodayAtFormatter : BaseTimeFormatter(), TimeFormatter {
    override val labelRes: Int = R.string.guide_online_today_at
    private val placeholder = "\\[time\\]"

    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> =
        placeholder to (dateUtils.formatShort(dateThen) ?: "")
}
