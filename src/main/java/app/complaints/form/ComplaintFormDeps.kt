package app.complaints.form

import com.valraren.core.resources.StringProvider
import com.valraren.utils.date.DateUtils

/**
 * Holds the date utilities and the string provider.
 *
 * @property dateUtils Utility for date and time operations.
 * @property stringProvider Provider for retrieving localized strings.
 */
class ComplaintFormDeps(
    val dateUtils: DateUtils,
    val stringProvider: StringProvider
)
