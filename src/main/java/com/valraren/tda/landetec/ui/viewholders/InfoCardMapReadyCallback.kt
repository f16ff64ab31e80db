/*
 * Sets up a ready map to show a single non-interactive location pin for a map info card.
 * onMapReady stores the map and the marker options on the owning MapInfoCardViewHolder, turns off
 * gestures and the map toolbar, replaces any earlier marker, routes map clicks to the listener and
 * animates the camera to the model's location.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel

/**
 * Callback for map ready used to display a location pin.
 */
internal class InfoCardMapReadyCallback(
    private val owner: MapInfoCardViewHolder,
    private val model: MapInfoCardViewModel,
    private val listener: BaseViewHolder.Listener
) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored on the owner so the holder keeps a reference to it after this callback
        // returns.
        owner.googleMap = googleMap

        // disable gestures and the map toolbar
        googleMap.uiSettings?.apply {
            setAllGesturesEnabled(false)
            isMapToolbarEnabled = false
        }

        // A non-null markerOptions on the owner means a marker was added on an earlier call, so
        // the map is cleared first to keep a single pin; on the first call nothing is cleared.
        if (owner.markerOptions != null) {
            googleMap.clear()
        }

        // add the marker to the map
        val markerOptions = MarkerOptions().apply {
            icon(
                BitmapDescriptorFactory.fromResource(
                    R.drawable.location_icon
                )
            )
            position(model.locationLatLng)
        }
        // Stored before the marker is added, so the next call sees markerOptions as non-null and
        // clears this marker.
        owner.markerOptions = markerOptions

        // With gestures disabled, a tap anywhere on the map reports this model to the listener.
        googleMap.setOnMapClickListener { listener.onMapInfoClick(model) }

        // The camera move below runs after the marker is added and zooms to level 12 on the same
        // coordinates as the pin.
        googleMap.addMarker(markerOptions)

        // center the camera on the location
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                model.locationLatLng,
                12f
            )
        )
    }
}
