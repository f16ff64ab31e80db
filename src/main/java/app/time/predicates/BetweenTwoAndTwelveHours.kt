/*
 * True when the date difference is from 2 to 12 hours with both ends included, so exactly
 * 43,200,000 ms passes here and fails OlderThanHalfDay.
 */
package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

object BetweenTwoAndTwelveHours : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateUtils.getDateDifference(timeThen, timeNow)
        return TimeUnit.HOURS.toMillis(2) <= diff && diff <= TimeUnit.HOURS.toMillis(12)
    }
}
