/*
 * Holds a DateUtils instance so it can be passed around as one dependency.
 */
package app.analytics.dates

import com.valraren.utils.date.DateUtils

class DateUtilsWrapper(
    val dateUtils: DateUtils
)
