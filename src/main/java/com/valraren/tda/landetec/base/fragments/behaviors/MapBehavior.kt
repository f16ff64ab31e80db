package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import app.ui.binding.MapBinding
import com.google.android.gms.maps.MapView
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.map.MapViewCallbacks

/**
 * A Fragment behavior that controls the binding values of the map view.
 */
class MapBehavior(val mapController: MapViewCallbacks) :
    FragmentBehavior<MapBinding>() {

    var mapReady: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mapView = view.findViewById<MapView>(R.id.google_map_view)
        binding = MapBinding(view, mapView)
    }

    override fun onDestroyView() {
        // mapController is told first, while getMapView can still return the view. Clearing the
        // binding afterwards makes it return null.
        mapController.onDestroyView()
        binding = null
    }

    fun getMapView(): MapView? = binding?.map

    /**
     * The same view as getMapView, under the property name fragments read; null without a binding.
     */
    @get:JvmName("mapViewOf")
    val mapView: MapView?
        get() = binding?.map
}
