/*
 * Holds one DateUtils instance, exposed as the read-only dateHelper property.
 */
package dates

import com.valraren.utils.date.DateUtils

class DateHelperHolder(val dateHelper: DateUtils)
