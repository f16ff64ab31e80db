/*
 * Turns a past date into text relative to now. It checks rules in the map's iteration order and
 * formats with the first predicate that matches, otherwise it uses a fixed pattern.
 */
package app.timeformat

import app.time.predicates.DatePredicate
import com.valraren.core.locale.time.formatters.TimeFormatter
import com.valraren.core.resources.StringProvider
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class RelativeTimeFormatter(
    internal val dateService: DateUtils,
    private val stringProvider: StringProvider,
    internal val rules: Map<DatePredicate, TimeFormatter>,
    internal val defaultTimeFormatter: TuiDateFormat
) {
    /**
     * The formatter's output is passed as the parameter of its own label string resource.
     */
    internal fun formatByRule(rule: TimeFormatter, dateThen: Date, dateNow: Date): String {
        return stringProvider.getStringWithParams(rule.labelRes, rule.format(dateThen, dateNow))
    }

    fun format(dateThen: Date, dateNow: Date): String {
        rules.forEach { (predicate, formatter) ->
            if (predicate.test(dateThen, dateNow)) {
                return formatByRule(formatter, dateThen, dateNow)
            }
        }
        // This runs only when no predicate matches. A null result from formatWithPattern becomes
        // an empty string.
        return dateService.formatWithPattern(dateThen, defaultTimeFormatter) ?: ""
    }
}
