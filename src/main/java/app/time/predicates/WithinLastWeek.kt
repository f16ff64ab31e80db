/*
 * True when daysBetween gives 1 to 6 inclusive; a count of 0 fails, and 7 passes OlderThanSixDays.
 */
package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date

object WithinLastWeek : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateUtils.daysBetween(timeThen, timeNow)
        return diff in 1..6
    }
}
