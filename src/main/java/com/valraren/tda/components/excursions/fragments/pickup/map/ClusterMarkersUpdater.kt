/*
 * Handles a tap on a cluster pin. It logs the pickup-tab analytics event with the cluster option,
 * then zooms the map so the cluster's markers fit in view.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.map.marker.ClusteredMarkerModel
import app.map.marker.MapBoundsUtil

internal class ClusterMarkersUpdater(
    private val fragment: PickupMapFragment,
) : Function1<Collection<ClusteredMarkerModel>, Unit> {

    override fun invoke(clusteredMarkers: Collection<ClusteredMarkerModel>) {
        fragment.viewModel.analytics.apply {
            contextData = mapOf("excursionPickupOption" to "cluster_pin")
            // Same event and option key as a single pin selection in PickupAnalytics.
            trackEvent(AnalyticsEvents.excursionPickupTab)
        }
        // Analytics is logged even when the map isn't ready yet; with no map, the tap only records
        // the event and nothing zooms.
        val map = fragment.mapView.googleMap ?: return
        MapBoundsUtil.zoomToMarkers(map, clusteredMarkers)
    }
}
