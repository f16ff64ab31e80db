/*
 * True when the date difference is at least 120,000 ms and under 3,600,000 ms, ending exactly
 * where BetweenOneAndTwoHours begins.
 */
package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

object BetweenTwoMinutesAndHour : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateUtils.getDateDifference(timeThen, timeNow)
        return TimeUnit.MINUTES.toMillis(2) <= diff && diff < TimeUnit.HOURS.toMillis(1)
    }
}
