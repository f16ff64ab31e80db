/*
 * True only when timeNow is not before timeThen and their difference exceeds 12 hours, so exactly
 * 43,200,000 ms fails.
 */
package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

object OlderThanHalfDay : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        return dateUtils.isSameOrAfter(timeNow, timeThen) &&
            dateUtils.getDateDifference(timeThen, timeNow) > TimeUnit.HOURS.toMillis(12)
    }
}
