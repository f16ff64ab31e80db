/*
 * Turns a date into display text by formatting it with a pattern that includes the day of week. It
 * then inserts that text as the single argument of a string resource. The only entry point is
 * formatDate, which uses the date utilities and string provider.
 */
package formatting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

/**
 * Formats dates into display strings.
 */
class DateTextFormatter(
    val dateUtils: DateUtils,
    val stringProvider: StringProvider,
    val fonts: HtmlTextFormatter,
    val utils: NumberSymbolFormatter,
    val currencyMapper: CurrencyDtoMapper,
    val crashlytics: FirebaseCrashlytics
) {

    fun formatDate(date: Date): String {
        // If the pattern formatting yields null, orEmpty passes an empty string, so the resource
        // is still filled.
        return stringProvider.getStringWithArgs(
            id = R.string.one_string_bold_first,
            dateUtils.formatWithPattern(date, TuiDateFormat.FORMAT_TUI_DATE_WITH_DAY_OF_WEEK).orEmpty()
        )
    }

    companion object {
    }
}
