/*
 * Drives a Google Maps MapView for the map results: it starts the view, applies UI settings and an
 * info window style, and moves the camera to fit or focus markers. The markers map is shared with
 * the map-ready callbacks; the bounds fit and the marker focus read it, and onDestroyView empties
 * it. cameraPosition is written by CameraIdleListener and turned into saved state by
 * getViewHandle. Most actions go through getMapAsync, so they run once the map is ready rather
 * than at call time.
 */
package com.valraren.tda.components.search.results.map.mapui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.valraren.tda.landetec.ui.map.MapIndexListener
import com.valraren.tda.landetec.ui.map.MapReadyCallback
import com.valraren.tda.landetec.ui.map.MapViewCallbacks
import com.valraren.tda.landetec.ui.map.MapWidgetBase
import com.valraren.tda.landetec.ui.map.MarkerInfoWindowAdapter
import com.valraren.tda.landetec.ui.map.ClearMarkerMapReadyCallback
import com.valraren.tda.landetec.ui.map.MultiMapReadyCallback
import com.valraren.tda.landetec.ui.map.config.MarkerOverlay
import map.marker.MapUiSettings
import map.marker.MarkerUiModel
import map.marker.SubtitleMarkerLayout
import map.marker.TitleMarkerLayout

@SuppressLint("PotentialBehaviorOverride")
class ZendeRaMapController(
    val context: Context,
    val config: ZendeRaMapResultsConfig,
    val markerIcons: MarkerIconHolder,
) : MapViewCallbacks {
    /**
     * Read from the context on first use.
     */
    internal val resources: Resources by lazy { context.resources }
    /**
     * Each value pairs an Int with the drawn Marker; only the Marker's position is read here.
     */
    val markers: HashMap<Int, Pair<Int, Marker>> = HashMap()
    /**
     * Last settled camera position; null until first stored.
     */
    var cameraPosition: CameraPosition? = null

    override fun initialize(view: MapView) {
        view.run {
            // A MapView needs its lifecycle calls forwarded, and onCreate must run before the map
            // is requested; null means no saved state is restored.
            onCreate(null)
            onResume()
            getMapAsync(
                MapReadyCallback(this@ZendeRaMapController, 2),
            )
        }
    }

    override fun applyUiSettings(googleMap: GoogleMap, mapUiSettings: MapUiSettings): Unit =
        googleMap.run {
            // Removes every marker and shape already drawn on this map before the settings are
            // applied.
            clear()
            uiSettings.run {
                isZoomControlsEnabled = mapUiSettings.zoomControlsEnabled
                isCompassEnabled = mapUiSettings.compassEnabled
                isMyLocationButtonEnabled = mapUiSettings.myLocationButtonEnabled
                isRotateGesturesEnabled = mapUiSettings.rotateGesturesEnabled
                isScrollGesturesEnabled = mapUiSettings.scrollGesturesEnabled
                isTiltGesturesEnabled = mapUiSettings.tiltGesturesEnabled
                isZoomGesturesEnabled = mapUiSettings.zoomGesturesEnabled
                isMapToolbarEnabled = mapUiSettings.mapToolbarEnabled
            }
            // A null adapter for the DEFAULT overlay keeps the standard Google Maps info window.
            setInfoWindowAdapter(
                when (mapUiSettings.overlay) {
                    MarkerOverlay.TUI_TITLE -> MarkerInfoWindowAdapter(context, TitleMarkerLayout())
                    MarkerOverlay.TUI_TITLE_AND_SUBTITLE -> MarkerInfoWindowAdapter(context, SubtitleMarkerLayout())
                    MarkerOverlay.DEFAULT -> null
                },
            )
        }

    /**
     * Returns null until a camera position is stored; otherwise it wraps that position as this
     * screen's state.
     */
    override fun getViewHandle(view: MapView): MapWidgetBase? =
        cameraPosition?.let { ZendeRaMapResultsState(cameraPosition = it) }

    override fun loadMap(view: MapView) {
        view.getMapAsync(ClearMarkerMapReadyCallback.primary)
    }

    //region Map interaction

    override fun onItemSelected(view: MapView, listener: MapIndexListener): Unit =
        view.getMapAsync(MapReadyCallback(listener, 1))

    override fun onCameraChanged(view: MapView, position: CameraPosition): Unit =
        view.getMapAsync(MapReadyCallback(position, 3))

    override fun showMarkers(view: MapView, list: List<MarkerUiModel>) = Unit

    override fun onVisibilityChanged(view: MapView, visibility: Int) {
        val metrics = resources.displayMetrics
        val (width, height) = metrics.widthPixels to metrics.heightPixels
        // Padding on each side is a quarter of the shorter screen side, so both sides together
        // take half. For example, 1080x2340 px gives 270.
        val minWidthOrHeight = if (width > height) height else width
        val padding = (minWidthOrHeight * 0.25).toInt()
        // With no markers nothing moves, which also keeps the builder's build() from throwing on
        // an empty builder.
        if (markers.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            for (marker in markers) {
                builder.include(marker.value.second.position.run { LatLng(latitude, longitude) })
            }
            // The visibility value is passed on as the animation duration in milliseconds.
            view.getMapAsync(
                MapBoundsCallback(
                    boundsBuilder = builder,
                    padding = padding,
                    animationDuration = visibility,
                ),
            )
        }
    }

    override fun onStateChanged(view: MapView, state: Int) {
        // The state value is the key of the marker to focus; with no markers the call is skipped.
        if (markers.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            for (marker in markers) {
                builder.include(marker.value.second.position.run { LatLng(latitude, longitude) })
            }
            view.getMapAsync(
                MarkerFocusCallback(
                    owner = this,
                    markerId = state,
                ),
            )
        }
    }

    override fun updateMarkers(view: MapView, markersUiList: List<MarkerUiModel>) =
        view.getMapAsync(MultiMapReadyCallback(this, markersUiList))

    //endregion

    override fun onDestroyView() {
        // After this, bounds fitting and marker focus do nothing until the map holds entries
        // again.
        markers.clear()
    }

    companion object
}
