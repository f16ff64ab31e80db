/*
 * Bundles a string provider, date utilities and a relative-time formatter into one holder,
 * constructible only inside its module.
 */
package app.details

import app.timeformat.RelativeTimeFormatter
import com.valraren.core.resources.StringProvider
import com.valraren.utils.date.DateUtils

class DetailsTextHelper internal constructor(
    val stringProvider: StringProvider,
    val dateHelper: DateUtils,
    internal val formatter: RelativeTimeFormatter
)
