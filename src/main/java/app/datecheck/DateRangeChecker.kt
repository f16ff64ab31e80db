package app.datecheck

import com.valraren.utils.date.DateUtils
import java.util.Date

/**
 * Predicate to check if a date is stale once 5 or more days have passed since it.
 */
class DateRangeChecker(private val dateUtils: DateUtils) : TimestampPredicate {

    override fun isStale(timestamp: Long): Boolean {
        val daysSinceTimestamp = dateUtils.daysBetween(
            Date(timestamp),
            dateUtils.getCurrentDate()
        )

        // Exactly 5 days counts as stale, because the check is >= rather than >.
        return daysSinceTimestamp >= 5
    }
}
