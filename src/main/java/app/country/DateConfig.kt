/*
 * Holds the DateUtils instance passed in; it adds no behaviour.
 */
package app.country

import com.valraren.utils.date.DateUtils

class DateConfig(
    val dateUtils: DateUtils
)
