/*
 * Holds one DateUtils instance and exposes it through a read-only property.
 */
package app.date

import com.valraren.utils.date.DateUtils

class DateUtilsProvider(
    val dateUtils: DateUtils
)
