/*
 * Handles a tap on a map marker. It first records an analytics event for the pick, using the
 * marker's title, and then passes the marker to the view model together with the map's current
 * camera position.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import app.map.marker.ClusteredMarkerModel

/**
 * Callback is invoked when a marker has been tapped by the client.
 */
class MarkerSelectedHandler(
        private val fragment: PickupMapFragment
) : (ClusteredMarkerModel) -> Unit {

    override fun invoke(selectedMarker: ClusteredMarkerModel) {
        // Inside this block, viewModel and mapView are the fragment's own properties.
        with(fragment) {
            // A marker with no title is reported under an empty name rather than null.
            viewModel.analytics.trackPickupSelection(
                    pickupOption = "select_pin",
                    pickUpPointName = selectedMarker.markerTitle.orEmpty()
            )
            // The camera position is null while the Google map is not yet available.
            viewModel.onMarkerSelected(
                    markerModel = selectedMarker,
                    cameraPosition = mapView.googleMap?.cameraPosition
            )
        }
    }
}
