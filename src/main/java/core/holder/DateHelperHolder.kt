/*
 * Wraps a DateUtils instance so it can be passed around as dateHelper.
 */
package core.holder

import com.valraren.utils.date.DateUtils

class DateHelperHolder(val dateHelper: DateUtils)
