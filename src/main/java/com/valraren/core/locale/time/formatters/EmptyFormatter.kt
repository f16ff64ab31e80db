/*
 * Supplies only a label; the placeholder and replacement are both empty strings.
 */
package com.valraren.core.locale.time.formatters

import java.util.Date

class EmptyFormatter(override val labelRes: Int) : TimeFormatter {
    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> = "" to ""
}
