/*
 * True when the date difference is at least 3,600,000 ms and under 7,200,000 ms: 90 minutes
 * passes, exactly two hours fails.
 */
package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

internal object BetweenOneAndTwoHours : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateUtils.getDateDifference(timeThen, timeNow)
        return TimeUnit.HOURS.toMillis(1) <= diff && diff < TimeUnit.HOURS.toMillis(2)
    }
}
