/*
 * Drives a Google Maps MapView from a MapConfigImpl. initialize starts the view's lifecycle and
 * requests the map, and MapReadyCallback case 0 then calls applyUiSettings. showMarkers hands its
 * list to MultiMapReadyCallback case 0, which places markers through addMarker and
 * addRotatedLabel. Those two methods share state here: dotMarkerBitmap is the icon the next
 * addMarker call uses, and boundsBuilder collects every placed position. The remaining
 * MapViewCallbacks methods have empty bodies, and getViewHandle returns null.
 */
package com.valraren.tda.landetec.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.map.config.MarkerOverlay
import map.marker.MapConfigImpl
import map.marker.MapUiSettings
import map.marker.MarkerUiModel
import map.marker.SubtitleMarkerLayout
import map.marker.TitleMarkerLayout

@SuppressLint("PotentialBehaviorOverride")
class MapViewController(val context: Context, val config: MapConfigImpl): MapViewCallbacks {

    val resources: Resources by lazy { context.resources }
    /**
     * Built on first use. Every non-null position passed to addMarker is included.
     */
    internal val boundsBuilder: LatLngBounds.Builder by lazy { LatLngBounds.Builder() }

    /**
     * Icon for the next addMarker call; while it is null, addMarker leaves the map's default icon.
     * It is not cleared after use, so later markers keep it until a caller replaces it.
     */
    var dotMarkerBitmap: Bitmap? = null


    override fun loadMap(view: MapView) {
        view.getMapAsync(ClearMarkerMapReadyCallback.primary)
    }

    override fun onVisibilityChanged(view: MapView, visibility: Int) {
    }

    override fun onItemSelected(view: MapView, listener: MapIndexListener) {
    }

    override fun showMarkers(view: MapView, data: List<MarkerUiModel>) {
        // Drawing waits until the map is ready. MultiMapReadyCallback case 0 reads data as this
        // list and target as this controller.
        view.getMapAsync(MultiMapReadyCallback(data, this, 0))
    }


    override fun getViewHandle(view: MapView): MapWidgetBase? {
        return null
    }

    override fun initialize(view: MapView) {
        // The view is created with no saved state and resumed before the map is requested. The
        // ready callback in case 0 then applies config.mapUiSettings.
        view.onCreate(null)
        view.onResume()
        view.getMapAsync(MapReadyCallback(this, 0))
    }


    override fun onDestroyView() {

    }

    override fun onStateChanged(view: MapView, state: Int) {
    }

    override fun onCameraChanged(view: MapView, position: CameraPosition) {
    }

    override fun updateMarkers(view: MapView, markersUiList: List<MarkerUiModel>) {
    }


    @SuppressLint("PotentialBehaviorOverride")
    override fun applyUiSettings(googleMap: GoogleMap, mapUiSettings: MapUiSettings) {
        // Clearing first removes everything already drawn on the map, so any markers added before
        // this call are lost.
        googleMap.clear()
        val uiSettings = googleMap.uiSettings
        uiSettings.isZoomControlsEnabled = mapUiSettings.zoomControlsEnabled
        uiSettings.isCompassEnabled = mapUiSettings.compassEnabled
        uiSettings.isMyLocationButtonEnabled = mapUiSettings.myLocationButtonEnabled
        uiSettings.isRotateGesturesEnabled = mapUiSettings.rotateGesturesEnabled
        uiSettings.isScrollGesturesEnabled = mapUiSettings.scrollGesturesEnabled
        uiSettings.isTiltGesturesEnabled = mapUiSettings.tiltGesturesEnabled
        uiSettings.isZoomGesturesEnabled = mapUiSettings.zoomGesturesEnabled
        uiSettings.isMapToolbarEnabled = mapUiSettings.mapToolbarEnabled
        // DEFAULT passes null, which keeps the map's built-in info window. The other two overlays
        // hand MarkerInfoWindowAdapter a TitleMarkerLayout or a SubtitleMarkerLayout.
        googleMap.setInfoWindowAdapter(
            when (mapUiSettings.overlay) {
                MarkerOverlay.DEFAULT -> null
                MarkerOverlay.TUI_TITLE -> {
                    MarkerInfoWindowAdapter(this.context, TitleMarkerLayout())
                }
                MarkerOverlay.TUI_TITLE_AND_SUBTITLE -> {
                    MarkerInfoWindowAdapter(this.context, SubtitleMarkerLayout())
                }
            }
        )
    }

    companion object {
        /**
         * Does nothing, and leaves the bounds unchanged, when latLng is null. Otherwise the
         * position joins boundsBuilder. The anchor is set only when both anchorX and anchorY are
         * given, and one alone is ignored. For example, 0.5 and 0.5 centre the icon on the point
         * instead of the default bottom-centre.
         */
        fun addMarker(
            mapViewController: MapViewController, googleMap: GoogleMap,
            latLng: LatLng?,
            pointLabelTitle: String?  = null,
            description: String? = null,
            rotation: Float? = null,
            anchorX: Float? = null,
            anchorY: Float? = null,
            showInfoWindow: Boolean = false
        ) {
            if (latLng != null) {
                mapViewController.boundsBuilder.include(latLng)
                val markerOptions: MarkerOptions = MarkerOptions().position(
                    latLng
                )
                anchorX?.let { anchorX ->
                    anchorY?.let { anchorY ->
                        markerOptions.anchor(anchorX, anchorY)
                    }
                }
                rotation?.let { markerOptions.rotation(it) }
                // Reads dotMarkerBitmap at call time, so callers set it just before calling.
                mapViewController.dotMarkerBitmap?.run { markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this)) }
                val resultingMarker = googleMap.addMarker(
                    markerOptions
                        .title(pointLabelTitle)
                        .snippet(description)
                )
                // addMarker can return null, in which case no info window is opened.
                if (showInfoWindow) {
                    resultingMarker?.showInfoWindow()
                }
            }
        }
    }

    /**
     * Turns the given layout into a marker icon. Its TextView is rotated, the title is passed to
     * Sydalio.setText2, and the icon is added at position with the same marker rotation. The
     * layout must hold a TextView with id R.id.text, or findViewById gives null and the next line
     * throws. The icon stays in dotMarkerBitmap afterwards.
     */
    fun addRotatedLabel(googleMap: GoogleMap, textLabelLayout: Int, position: LatLng?, title: String, rotation: Int) {
        val iconGenerator = IconGenerator(context)
        val inflater = LayoutInflater.from(context)
        val overlayDetail = inflater.inflate(textLabelLayout, null)
        val textView = overlayDetail.findViewById<TextView>(R.id.text)
        textView.rotation = rotation.toFloat()
        Sydalio.setText2(textView, title)
        iconGenerator.setContentView(overlayDetail)
        // With a null background the icon is only the inflated view, without IconGenerator's
        // default bubble.
        iconGenerator.setBackground(null)
        dotMarkerBitmap = iconGenerator.makeIcon()
        addMarker(this, googleMap, position, rotation = rotation.toFloat())
    }
}
