/*
 * True when the date difference is under 60,000 ms; with no lower bound, any smaller difference
 * passes, zero included.
 */
package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

object WithinLastMinute : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateUtils.getDateDifference(timeThen, timeNow)
        return diff < TimeUnit.MINUTES.toMillis(1)
    }
}
