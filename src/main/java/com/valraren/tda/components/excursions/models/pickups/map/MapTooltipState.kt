/*
 * Two-state flag telling whether the map tooltip is shown or hidden.
 */
package com.valraren.tda.components.excursions.models.pickups.map

sealed class MapTooltipState {

    /**
     * Show model
     */
    object Show: MapTooltipState()

    /**
     * Hidden mode
     */
    object Hidden: MapTooltipState()
}
