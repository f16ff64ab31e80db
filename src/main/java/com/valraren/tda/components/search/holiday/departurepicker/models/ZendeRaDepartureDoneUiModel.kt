/*
 * Checks whether any departure in a list is fully selected.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

fun List<ZendeRaDepartureUiModel>.hasAtLeastOneElementSelected() =
    any {
        // Partial or disabled-selected statuses don't count, and an empty list gives false.
        it.selectionStatus == HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelSelected
    }
