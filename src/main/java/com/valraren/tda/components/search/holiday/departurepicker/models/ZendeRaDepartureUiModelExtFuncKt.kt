/*
 * Extension functions for the departure airport picker that turn header and airport raw content
 * into ZendeRaDepartureUiModel rows, filter and highlight those rows against a search query, and
 * map a selection status to a tick drawable and to clickability. The click handlers take the full
 * list of headers, toggle the clicked header or airport, and then re-derive the header's flag from
 * its available airports. onHeaderClicked and onLeafClicked change the list in place, while
 * onSearchNearByClicked builds new copies. A row's status comes from getHeaderStatus or
 * getAirportStatus, so conversion should run after a click handler has updated the flags.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.highlightSearchTerm
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelDisabledButAllSelected
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelDisabledSelected
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelNoSelectable
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelPartialSelected
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelSelected
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelUnselectedAvailable
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelUnselectedNotAvailable
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import convert.containsWord
import java.util.Locale

/**
 * Returns true if containsWord finds the lowercased query in value, id, synonym or subValue; only
 * the query is lowercased, and the fields are passed as they are.
 */
fun ZendeRaDepartureUiModel.filterBy(query: String): Boolean {
    val locale = java.util.Locale.getDefault()
    val lowerQuery = query.lowercase(locale)

    // every field is checked before the results are combined
    val valueMatches = this.value.containsWord(lowerQuery)
    val idMatches = this.id.containsWord(lowerQuery)
    val synonymMatches = this.synonym.containsWord(lowerQuery)
    val subValueMatches = this.subValue.containsWord(lowerQuery)

    return valueMatches ||
        idMatches ||
        synonymMatches ||
        subValueMatches
}

/**
 * Builds two pipe-joined strings from the distinct models, ids first and values second; for models
 * (A, London) and (B, Paris) the result is ("A|B", "London|Paris").
 */
fun List<ZendeRaDepartureUiModel>.getDepartureUiModelDataForAnalytics(): Pair<String, String> {
    val id = this.distinct().joinToString("|") { it.id }
    val value = this.distinct().joinToString("|") { it.value }
    return Pair(
        id,
        value
    )
}

/**
 * Both disabled-selected states share one tick, and the not-available and not-selectable states
 * share another, so six statuses map onto four drawables.
 */
fun HolidayMeldeTixUiModelSelectionStatus.getDrawableFromUiModelSelectionStatus(): Int {
    return when (this) {
        HolidayMeldeTixUiModelDisabledButAllSelected,
        HolidayMeldeTixUiModelDisabledSelected -> R.drawable.ic_tick_disabled_selected

        HolidayMeldeTixUiModelPartialSelected -> R.drawable.ic_tick_partial_selected

        HolidayMeldeTixUiModelSelected -> R.drawable.ic_tick_selected

        HolidayMeldeTixUiModelUnselectedAvailable -> R.drawable.ic_tick_unselected_available

        HolidayMeldeTixUiModelUnselectedNotAvailable,
        HolidayMeldeTixUiModelNoSelectable -> R.drawable.ic_tick_unselected_notavailable
    }
}

fun ZendeRaDepartureUiModel.highlightItemHolder(title: TextView) {
    val blackColorStateList = ContextCompat.getColorStateList(title.context, R.color.black)
    val greyColorStateList = ContextCompat.getColorStateList(title.context, R.color.tui_grey_50)
    // Text is black only when isAvailable is exactly true; false and null both give grey.
    title.setTextColor(
        if (isAvailable == true) blackColorStateList else greyColorStateList
    )

    val queryValue = query
    val locale = Locale.getDefault()
    // With a non-empty query, value is highlighted when it contains the query ignoring case, for
    // example query "lon" on "London". If only subValue matches, the value text is still what gets
    // highlighted. An empty or null query sets value as plain text.
    if (!queryValue.isNullOrEmpty()) {
        if (value.lowercase(locale).contains(queryValue.lowercase(locale))) {
            title.highlightSearchTerm(value, queryValue)
        } else {
            subValue?.let {
                if (it.lowercase(locale).contains(queryValue.lowercase(locale))) {
                    title.highlightSearchTerm(value, queryValue)
                }
            }
        }
    } else {
        Sydalio.setText2(title, value)
    }
}

fun HolidayMeldeTixUiModelSelectionStatus.isClickable(): Boolean {
    // DisabledSelected falls into the else branch and stays clickable.
    return when (this) {
        HolidayMeldeTixUiModelDisabledButAllSelected,
        HolidayMeldeTixUiModelUnselectedNotAvailable,
        HolidayMeldeTixUiModelNoSelectable -> false

        else -> true
    }
}

fun ZendeRaDepartureUiModel.onHeaderClicked(
    allItems: MutableList<HolidayMeldeTixRawContent>
): List<HolidayMeldeTixRawContent> {
    // Toggles the first header whose id matches, then copies its new flag onto every child
    // airport, available or not; a header going from false to true sets all its airports to true.
    // The same list instance is returned.
    allItems
        .firstOrNull { it.id == id }
        ?.apply {
            isSelected = !isSelected
            airportDepartures?.forEach {
                it.isSelected = isSelected
            }
        }

    return allItems
}

fun ZendeRaDepartureUiModel.onLeafClicked(
    allItems: MutableList<HolidayMeldeTixRawContent>
): List<HolidayMeldeTixRawContent> {
    // Toggles the child with this id under the header whose id is parentId; availability is not
    // checked here.
    allItems
        .firstOrNull { it.id == parentId }
        ?.apply {
            airportDepartures
                ?.firstOrNull { it.id == this@onLeafClicked.id }
                ?.apply {
                    isSelected = !isSelected
                }
        }

    // Re-reads the parent and syncs its flag: all available children selected gives true, none
    // selected gives false, and a mix leaves it unchanged. With no available children
    // hasAllChildrenSelected is true, so that branch wins; a null child list leaves the header as
    // it was.
    allItems
        .firstOrNull { it.id == parentId }
        ?.apply {
            if (hasAllChildrenSelected()) {
                isSelected = true
            } else {
                if (hasAllChildrenDeSelected()) {
                    isSelected = false
                }
            }
        }

    return allItems
}

fun ZendeRaDepartureUiModel.onSearchNearByClicked(
    allItems: MutableList<HolidayMeldeTixRawContent>
): List<HolidayMeldeTixRawContent> {
    // Toggles a matching airport under every header that contains it, and only when that airport
    // is available. Unmatched airports are reused as they are, and the input list is not modified.
    return allItems
        .map { rawContent ->
            rawContent.copy(
                airportDepartures = rawContent.airportDepartures?.map { rawAirport ->
                    if (rawAirport.isAvailable && rawAirport.id == this.id) {
                        rawAirport.copy(
                            isSelected = !rawAirport.isSelected
                        )
                    } else {
                        rawAirport
                    }
                }
            )
        }
        .map { rawContent ->
            when {
                // Headers are re-derived as in onLeafClicked: all available airports selected
                // gives true, none gives false, and otherwise the header is kept.
                rawContent.hasAllChildrenSelected() -> {
                    rawContent.copy(isSelected = true)
                }

                rawContent.hasAllChildrenDeSelected() -> {
                    rawContent.copy(isSelected = false)
                }

                else -> rawContent
            }
        }
}

/**
 * Selection status is computed from the children through getHeaderStatus; subValue is an empty
 * string, and no parentId or synonym is passed.
 */
fun HolidayMeldeTixRawContent.toHolidayMeldeTixUiModel(query: String?): ZendeRaDepartureUiModel {
    return ZendeRaDepartureUiModel(
        id = id,
        isAvailable = isAvailable,
        selectionStatus = getHeaderStatus(),
        type = HolidayDepartureAirportUiModelType.HolidayMeldeTixAirportHeader,
        value = name,
        subValue = "",
        isMultiSelectionAvailable = isMultiSelectionSupported,
        query = query
    )
}

fun ZendeRaDepartureUiModel.toZendeRaDepartureBubblesListItemUiModel(): ZendeRaDepartureBubblesListItemUiModel {
    return ZendeRaDepartureBubblesListItemUiModel(
        itemId = this.id,
        name = this.value
    )
}

/**
 * Only id and value are carried over; the two trailing arguments are null.
 */
fun ZendeRaDepartureUiModel.toSelectionItem(): SelectionItem {
    return SelectionItem(
        this.id,
        this.value,
        null,
        null
    )
}

/**
 * parentId links the row to its header for onLeafClicked, and countryName becomes subValue, which
 * filterBy and highlightItemHolder both search.
 */
fun ZendeRaDepartureRawAirport.toHolidayMeldeTixUiModel(
    parentId: String,
    query: String?
): ZendeRaDepartureUiModel {
    return ZendeRaDepartureUiModel(
        id = id,
        parentId = parentId,
        isAvailable = isAvailable,
        selectionStatus = getAirportStatus(),
        type = HolidayDepartureAirportUiModelType.HolidayMeldeTixAirportValue,
        value = name,
        subValue = countryName,
        synonym = synonym,
        isMultiSelectionAvailable = isMultiSelectionAvailable,
        query = query
    )
}
