package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date

object IsInFuture : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        // True when timeThen is on the day before timeNow, the day the "yesterday" labels name.
        return dateUtils.isBefore(timeThen, timeNow)
    }
}
