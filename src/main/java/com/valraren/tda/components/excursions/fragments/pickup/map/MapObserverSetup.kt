package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.activities.DispatchingObserver

/**
 * All observers are bound to viewLifecycleOwner, so this must run after the view is created, and
 * again for each new view. The pickup card and the tooltip are observed by the fragment itself.
 */
internal class MapObserverSetup(private val fragment: PickupMapFragment) : Function0<Unit> {

    override fun invoke() {
        // A new observer gets the markers shown so far, now that the map can draw them.
        fragment.viewModel.mapMarkersLiveDataListener.observe(
            fragment.viewLifecycleOwner,
            DispatchingObserver(fragment.markerManager, 21)
        )
        fragment.viewModel.action.observe(
            fragment.viewLifecycleOwner,
            PickupMapObserver(fragment, 0)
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
