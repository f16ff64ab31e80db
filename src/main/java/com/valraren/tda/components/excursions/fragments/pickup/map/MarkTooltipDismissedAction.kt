/*
 * Records in saved state that the map tooltip was dismissed, then hides it through the view
 * model's tooltip state.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.components.excursions.models.pickups.map.MapTooltipState

internal class MarkTooltipDismissedAction(private val fragment: PickupMapFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.savedStateHandle["pickup_points_tooltip_dismissed_key"] = true
        viewModel.tooltipState.value = MapTooltipState.Hidden
    }
}
