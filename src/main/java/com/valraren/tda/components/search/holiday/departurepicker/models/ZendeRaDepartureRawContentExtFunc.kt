/*
 * Maps network airport groups and their airports into the departure picker's raw models, marking
 * each one selected when its id appears in the matching selection list. The group mapper builds
 * every child through the airport mapper, passing the group id as parent id and the same
 * multi-selection flag.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import com.valraren.network.models.response.search.holiday.Airport
import com.valraren.network.models.response.search.holiday.AirportsGroup
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import convert.orZero

/**
 * Selection matches by id against the leaf list; a null list gives false.
 */
internal fun Airport.toZendeRaRawAirport(
    parentId: String,
    currentDepartureLeafSelection: List<SelectionItem>?,
    isMultiSelectionAllowed: Boolean,
) = ZendeRaDepartureRawAirport(
    id = this.id,
    parentId = parentId,
    name = this.name,
    synonym = this.synonym,
    isAvailable = this.available,
    priority = this.priority,
    countryCode = this.countryCode,
    countryName = this.countryName,
    isSelected = currentDepartureLeafSelection?.any{ it.id == this.id} ?: false,
    distance = this.distance,
    lat = this.latitude,
    long = this.longitude,
    isMultiSelectionAvailable = isMultiSelectionAllowed,
)

/**
 * A null group id becomes an empty string for both the group id and each child's parentId, so they
 * stay equal; a null airports list leaves airportDepartures null.
 */
internal fun AirportsGroup.toHolidayMeldeTixRawContent(
    groupName: String,
    currentDepartureHeaderSelection: List<SelectionItem>?,
    currentDepartureLeafSelection: List<SelectionItem>?,
    isMultiSelectionAllowed: Boolean,
    isGeolocationActive: Boolean,
    isGroupIdSupported: Boolean,
) = HolidayMeldeTixRawContent(
    id = this.id ?: "",
    name = groupName,
    priority = priority.orZero(),
    isAvailable = this.hasAllChildrenAvailable(),
    isSelected = currentDepartureHeaderSelection?.any{ it.id == this.id} ?: false,
    isMultiSelectionSupported = isMultiSelectionAllowed,
    isGeolocationActive = isGeolocationActive,
    isGroupIdSupported = isGroupIdSupported,
    airportDepartures = this.airports?.map {
        it.toZendeRaRawAirport(
            this.id.orEmpty(),
            currentDepartureLeafSelection,
            isMultiSelectionAllowed
        )
    }
)

/**
 * A null airports list yields false, because null == true is false.
 */
fun AirportsGroup.hasAllChildrenAvailable(): Boolean = this.airports?.any {
    it.available
} == true
