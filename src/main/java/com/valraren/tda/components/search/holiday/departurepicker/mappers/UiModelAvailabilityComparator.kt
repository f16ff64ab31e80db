/*
 * Orders UI models so that available entries come before unavailable ones.
 */
package com.valraren.tda.components.search.holiday.departurepicker.mappers

import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel

class UiModelAvailabilityComparator :
    Comparator<ZendeRaDepartureUiModel> {
    override fun compare(
        o1: ZendeRaDepartureUiModel,
        o2: ZendeRaDepartureUiModel
    ): Int {
        // The swapped arguments make true sort ahead of false.
        return compareValues(o2.isAvailable, o1.isAvailable)
    }
}
