package com.valraren.core.locale.time.formatters

import java.util.Date

interface TimeFormatter {
    /** Returns the escaped placeholder pattern and the text that replaces it. */
    fun format(dateThen: Date, dateNow: Date): Pair<String, String>
    /**
     * String resource id of the label whose placeholder format() fills.
     */
    val labelRes: Int
}
