/*
 * Ignores both dates and always returns a pair of empty strings, so the result depends only on the
 * yesterday labelRes.
 */
package locale.time.relative

import com.valraren.core.locale.time.formatters.BaseTimeFormatter
import com.valraren.core.locale.time.formatters.TimeFormatter
import com.valraren.tda.R
import java.util.Date

object YesterdayFormatter : BaseTimeFormatter(), TimeFormatter {
    override fun format(dateThen: Date, dateNow: Date): Pair<String, String> {
        return Pair("", "")
    }

    override val labelRes: Int = R.string.shortlist_updated_yesterday
}
