package com.valraren.tda.components.search.holiday.departurepicker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the departure-airport picker. A header (group) row has no parentId; an airport row
 * carries its group's id as parentId. The type decides the view holder (see
 * HolidayDepartureAirportUiModelType.viewType). query is the current search text, used for
 * highlighting.
 */
@Parcelize
data class ZendeRaDepartureUiModel(
    val id: String,
    val parentId: String? = null,
    val isAvailable: Boolean? = null,
    val selectionStatus: HolidayMeldeTixUiModelSelectionStatus,
    val type: HolidayDepartureAirportUiModelType,
    val value: String,
    val subValue: String = "",
    val synonym: String? = null,
    val isMultiSelectionAvailable: Boolean = false,
    val query: String? = null,
) : Parcelable {

    /**
     * Row built from a code and display name (separators, nearby rows, nearby button). A nearby
     * airport shows its distance as value and its name as subValue; other rows show the name.
     */
    constructor(
        code: String,
        name: String,
        type: HolidayDepartureAirportUiModelType,
        selectionStatus: HolidayMeldeTixUiModelSelectionStatus,
        isAvailable: Boolean? = null,
        distance: String? = null,
        isSpecialContent: Boolean = false,
        selectionKey: String? = null,
    ) : this(
        id = code,
        isAvailable = isAvailable,
        selectionStatus = selectionStatus,
        type = type,
        value = distance ?: name,
        subValue = if (distance != null) name else "",
        isMultiSelectionAvailable = isSpecialContent,
        query = selectionKey,
    )
}
