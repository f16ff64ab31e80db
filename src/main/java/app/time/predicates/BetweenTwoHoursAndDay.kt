/*
 * True when the date difference is at least two hours and under one day (86,400,000 ms), which
 * covers every difference BetweenTwoAndTwelveHours accepts.
 */
package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

object BetweenTwoHoursAndDay : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateUtils.getDateDifference(timeThen, timeNow)
        return TimeUnit.HOURS.toMillis(2) <= diff && diff < TimeUnit.DAYS.toMillis(1)
    }
}
