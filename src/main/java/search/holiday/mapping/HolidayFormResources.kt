package search.holiday.mapping

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter

/**
 * Holds resources used to format holiday search form data.
 *
 * @property formUtils generates human-readable passenger summaries
 * @property stringProvider provides localized UI strings
 */
class HolidayFormResources(
    val formUtils: PassengerSummaryFormatter,
    val stringProvider: StringProvider
)
