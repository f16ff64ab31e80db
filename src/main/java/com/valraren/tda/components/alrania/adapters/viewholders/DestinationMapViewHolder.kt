/*
 * Shows a destination on a map with one marker. On every bind it builds a fresh map configuration
 * and asks MapViewFactory for a controller. The controller initializes the MapView and shows the
 * marker, then map-ready handling goes to MultiMapReadyCallback with the listener and model. The
 * config turns off zoom controls, the compass and the my-location button, keeps rotate and scroll
 * gestures on, draws no path and shows no info window. When the holder detaches, the MapView is
 * paused and destroyed.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import com.google.android.gms.maps.MapView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.map.MapViewFactory
import com.valraren.tda.landetec.ui.map.MultiMapReadyCallback
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.uimodels.DestinationMapUiModel
import map.marker.LocationMapMarkerUiModel
import map.marker.MapConfigImpl
import map.marker.MapUiSettings
import app.ui.binding3.DualMapBinding
import com.valraren.tda.landetec.ui.map.config.MarkerOverlay

class DestinationMapViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * The root view is both the MapView and the second binding argument, so the layout root must
     * be a MapView.
     */
    val binding: DualMapBinding = DualMapBinding(view as MapView, view)

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        val uiModel = item as DestinationMapUiModel
        refreshPosition()
        val mapConfig = MapConfigImpl(
            routeIcon = uiModel.markerIcon,
            drawPointsWithPath = false,
            mapUiSettings = MapUiSettings(
                zoomControlsEnabled = false,
                compassEnabled = false,
                myLocationButtonEnabled = false,
                rotateGesturesEnabled = true,
                scrollGesturesEnabled = true,
                overlay = MarkerOverlay.TUI_TITLE_AND_SUBTITLE
            ),
            showInfoWindow = false
        )

        val mapViewController = MapViewFactory.instance.createMapView(itemView.context, mapConfig)
        // The list holds exactly one marker, built from the model's coordinates with the snippet
        // as its title label.
        val markers = listOf(LocationMapMarkerUiModel(uiModel.longitude, uiModel.latitude, pointLabelTitle = uiModel.snippet))
        mapViewController.apply {
            initialize(binding.rootView)
            showMarkers(binding.rootView, markers)
        }
        // Requested after the controller has set up the same MapView and its markers.
        binding.rootView.getMapAsync(MultiMapReadyCallback(listener, uiModel, 1))
    }

    override fun bindPosition(position: Int) =
        binding.rootView.setContentDescriptionRes( R.string.destination_map)

    /**
     * The calls run in the same order as the activity lifecycle, pause before destroy, to release
     * the map when the row leaves the screen.
     */
    override fun onDetach() {
        with(binding.rootView) {
            onPause()
            onDestroy()
        }
    }
}
