/*
 * Fills the escaped [x] placeholder with the whole-day count between the two dates, taken from
 * DateUtils.daysBetween.
 */
package com.valraren.core.locale.time.formatters

import java.util.Date

class CountFormatter(override val labelRes: Int) : BaseTimeFormatter(), TimeFormatter {
    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> {
        return "\\[x\\]" to dateUtils.daysBetween(dateThen, dateNow).toString()
    }
}
