package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.activities.DispatchingObserver

/**
 * All observers are bound to viewLifecycleOwner, so this must run after the view is created, and
 * again for each new view.
 */
internal class MapObserverSetup(private val fragment: PickupMapFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.mapMarkersLiveDataListener.observe(
            fragment.viewLifecycleOwner,
            DispatchingObserver(fragment.markerManager, 21)
        )
        fragment.viewModel.action.observe(
            fragment.viewLifecycleOwner,
            PickupMapObserver(fragment, 0)
        )
        fragment.viewModel.pickupCard.observe(
            fragment.viewLifecycleOwner,
            PickupMapObserver(fragment, 1)
        )
        fragment.viewModel.tooltipState.observe(
            fragment.viewLifecycleOwner,
            PickupMapObserver(fragment, 2)
        )
        val markerManager = fragment.markerManager
        val markerSelectedHandler = MarkerSelectedHandler(fragment = fragment)
        // Both click listeners are set only when a cluster controller exists; without one, marker
        // and cluster taps get no listener.
        markerManager.clusterController?.let { controller ->
            // A tapped pin's item goes to the selection handler, which consumes the tap.
            controller.clusterManager.markerCollection.setOnMarkerClickListener { marker ->
                val item = controller.clusterRenderer.getClusterItem(marker)
                item?.let { markerSelectedHandler(it) }
                item != null
            }
        }
        val clusterMarkersUpdater = ClusterMarkersUpdater(fragment = fragment)
        // Tapping a cluster pin hands its markers to the updater
        markerManager.clusterController?.let { controller ->
            controller.clusterManager.setOnClusterClickListener { cluster ->
                clusterMarkersUpdater(cluster.items)
                true
            }
        }
    }
}
