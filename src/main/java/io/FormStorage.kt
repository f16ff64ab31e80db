package io

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import com.valraren.tda.components.search.pax.model.PaxPassengerModel

/**
 * Formats the stored flight search form's passengers for the form field, e.g. "2 Adults, 1 Child".
 */
class FormStorage(
    stringProvider: StringProvider
) {
    private val summaryFormatter = PassengerSummaryFormatter(stringProvider)

    /**
     * Null when no passengers are stored yet.
     */
    fun formatPassengers(passengers: List<PaxPassengerModel>?): String? =
        passengers?.let { summaryFormatter.describePassengerList(it) }
}
