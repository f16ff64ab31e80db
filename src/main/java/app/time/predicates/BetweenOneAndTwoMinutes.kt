/*
 * True when the date difference is at least 60,000 ms and under 120,000 ms, so exactly one minute
 * passes and exactly two minutes fails.
 */
package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

object BetweenOneAndTwoMinutes : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateUtils.getDateDifference(timeThen, timeNow)
        return TimeUnit.MINUTES.toMillis(1) <= diff && diff < TimeUnit.MINUTES.toMillis(2)
    }
}
