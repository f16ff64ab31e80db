/*
 * Closes the tooltip and leaves the map. It dismisses and clears the popup, marks the tooltip
 * dismissed in saved state, hides it, then opens the excursions list with the fragment's extras.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.components.excursions.models.pickups.map.MapTooltipState

internal class TooltipDismissAction(private val fragment: PickupMapFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        fragment.tooltipPopup?.dismiss()
        fragment.tooltipPopup = null

        val fragmentExtras = PickupMapFragment.extractExtras(fragment = fragment)
        viewModel.savedStateHandle["pickup_points_tooltip_dismissed_key"] = true
        viewModel.tooltipState.value = MapTooltipState.Hidden
        viewModel.routeFactory.openExcursionsList(
            extras = fragmentExtras
        )
    }
}
