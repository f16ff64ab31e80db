/*
 * Replaces the escaped [x] placeholder with the earlier date in the messages-timestamp pattern;
 * the current date is not used.
 */
package com.valraren.core.locale.time.formatters

import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class MessagesTimestampFormatter(override val labelRes: Int) :
    BaseTimeFormatter(),
    TimeFormatter {
    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> {
        val formatDate = dateUtils.formatWithPattern(dateThen, TuiDateFormat.FORMAT_MESSAGES_TIMESTAMP)

        return "\\[x\\]" to formatDate.toString()
    }
}
