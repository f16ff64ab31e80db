/*
 * Module-internal pairing of a filters-present flag with a selected-filter count.
 */
package com.valraren.tda.components.hotel.activities.models

internal data class LanbeRoFilterStatusUiData(
    val hasFilters: Boolean,
    val selectedFilterCount: Int,
)
