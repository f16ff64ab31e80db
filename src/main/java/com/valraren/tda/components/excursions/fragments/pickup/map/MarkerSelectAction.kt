/*
 * Handles choosing a pickup pin. It logs the selection with the pin's title, then opens the
 * excursions screen for this excursion with that pickup's id and the fragment's date range.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapMarkerModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class MarkerSelectAction(private val fragment: PickupMapFragment) :
    (ExcursionPickupMapMarkerModel) -> Unit {
    override fun invoke(markerModel: ExcursionPickupMapMarkerModel) {
        fragment.viewModel.analytics.apply {
            // A pin with no title is reported as an empty string, not null.
            contextData = mapOf(
                "ctaTap" to "select_pickup",
                "excursionPickupPoint" to (markerModel.title.orEmpty())
            )
            trackEvent(AnalyticsEvents.excursionPickupSelected)
        }
        // The dates come from the fragment's extras, which are read once for each date; the
        // excursion id comes from the view model.
        fragment.viewModel.routeFactory.openExcursions(
            extras = ExcursionsFragmentExtras(
                fromDate = PickupMapFragment.extractExtras(fragment = fragment).fromDate,
                toDate = PickupMapFragment.extractExtras(fragment = fragment).toDate,
                excursionId = fragment.viewModel.excursionId,
                pickupId = markerModel.id
            )
        )
    }
}
