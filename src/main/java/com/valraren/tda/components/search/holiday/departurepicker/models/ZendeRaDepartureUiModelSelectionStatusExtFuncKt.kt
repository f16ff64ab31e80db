/*
 * Derives selection statuses for a header and its airports from their isAvailable and isSelected
 * flags. The three has-children checks look only at available airports and return false when the
 * airport list is null. getHeaderStatus combines them with the header's own availability.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelDisabledButAllSelected
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelDisabledSelected
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelPartialSelected
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelSelected
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelUnselectedAvailable
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelUnselectedNotAvailable

fun HolidayMeldeTixRawContent.getHeaderStatus(): HolidayMeldeTixUiModelSelectionStatus {
    return if (isAvailable) {
        // All must be tested before any, since a non-empty all-selected list also satisfies any;
        // an empty available list counts as all selected.
        when {
            hasAllChildrenSelected() -> HolidayMeldeTixUiModelSelected

            hasAnyChildrenSelected() -> HolidayMeldeTixUiModelPartialSelected

            else -> HolidayMeldeTixUiModelUnselectedAvailable
        }
    } else {
        when {
            hasAllChildrenSelected() -> HolidayMeldeTixUiModelDisabledButAllSelected

            hasAnyChildrenSelected() -> HolidayMeldeTixUiModelDisabledSelected

            else -> HolidayMeldeTixUiModelUnselectedNotAvailable
        }
    }
}

fun ZendeRaDepartureRawAirport.getAirportStatus(): HolidayMeldeTixUiModelSelectionStatus {
    // Each of the four availability and selection combinations maps to its own status.
    return if (isAvailable) {
        if (isSelected) {
            HolidayMeldeTixUiModelSelected
        } else {
            HolidayMeldeTixUiModelUnselectedAvailable
        }
    } else {
        if (isSelected) {
            HolidayMeldeTixUiModelDisabledSelected
        } else {
            HolidayMeldeTixUiModelUnselectedNotAvailable
        }
    }
}

/**
 * all on an empty list is true, so a header whose airports are all unavailable counts as fully
 * selected.
 */
fun HolidayMeldeTixRawContent.hasAllChildrenSelected(): Boolean {
    return airportDepartures
        ?.filter { it.isAvailable }
        ?.all { it.isSelected }
        ?: false
}

/**
 * none on an empty list is also true, so the same header also counts as fully deselected; callers
 * check hasAllChildrenSelected first.
 */
fun HolidayMeldeTixRawContent.hasAllChildrenDeSelected(): Boolean {
    return airportDepartures
        ?.filter { it.isAvailable }
        ?.none { it.isSelected }
        ?: false
}

/**
 * An empty or null list gives false here.
 */
fun HolidayMeldeTixRawContent.hasAnyChildrenSelected(): Boolean {
    return airportDepartures
        ?.filter { it.isAvailable }
        ?.any { it.isSelected }
        ?: false
}
