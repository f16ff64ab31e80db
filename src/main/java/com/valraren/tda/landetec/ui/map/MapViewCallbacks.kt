/*
 * Lists what a map controller offers a MapView host: setup and loading, marker display and
 * updates, reports of selection, visibility, state and camera, UI settings for a GoogleMap, and
 * teardown. MapViewController implements it, and MultiMapReadyCallback case 2 calls
 * applyUiSettings through it.
 */
package com.valraren.tda.landetec.ui.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import map.marker.MapUiSettings
import map.marker.MarkerUiModel

interface MapViewCallbacks {
    fun getViewHandle(view: MapView): MapWidgetBase?
    fun loadMap(view: MapView)
    fun onItemSelected(view: MapView, listener: MapIndexListener)
    fun onVisibilityChanged(view: MapView, visibility: Int)
    fun showMarkers(view: MapView, data: List<@JvmSuppressWildcards MarkerUiModel>)
    fun initialize(view: MapView)
    fun onStateChanged(view: MapView, state: Int)
    fun onCameraChanged(view: MapView, position: CameraPosition)
    fun applyUiSettings(googleMap: GoogleMap, mapUiSettings: MapUiSettings)
    fun updateMarkers(view: MapView, markersUiList: List<MarkerUiModel>)
    fun onDestroyView()
}
