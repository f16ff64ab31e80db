/*
 * Updates a map marker's selected flag, icon and z-index in place, all three in one call.
 */
package com.valraren.tda.components.search.results.map.models

fun ZendeRaResultsMapMarkerUiModel.changeSelection(
    isSelected: Boolean,
    markerIcon: Int,
    zIndex: Float
) {
    isClicked = isSelected
    this.markerIcon = markerIcon
    this.zIndex = zIndex
}
