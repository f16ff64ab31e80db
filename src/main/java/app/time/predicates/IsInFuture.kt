package app.time.predicates

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import java.util.Date

object IsInFuture : BaseTimeFormatter(), DatePredicate {

    override fun test(timeThen: Date, timeNow: Date): Boolean {
        // The arguments are passed reversed, so this is true when timeNow precedes timeThen.
        return dateUtils.isBefore(timeNow, timeThen)
    }
}
