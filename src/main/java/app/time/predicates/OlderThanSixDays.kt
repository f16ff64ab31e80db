/*
 * True when daysBetween reports seven or more, the first count that WithinLastWeek rejects.
 */
package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date

internal object OlderThanSixDays : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        return dateUtils.daysBetween(timeThen, timeNow) > 6
    }
}
