/*
 * Ignores both dates and always returns the [x] placeholder, escaped for a regular expression,
 * paired with the fixed value 1, alongside the hour-ago labelRes.
 */
package locale.time.relative

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import com.valraren.core.locale.time.formatters.TimeFormatter
import com.valraren.tda.R
import java.util.Date

object HourAgoFormatter : BaseTimeFormatter(), TimeFormatter {
    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> {
        return Pair("\\[x\\]", "1")
    }

    override val labelRes: Int = R.string.shortlist_updated_hour_ago
}
