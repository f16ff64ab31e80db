/*
 * Runs one of five setups on a GoogleMap once it is ready, chosen by caseId. Case 0 draws route
 * markers for MapViewController, case 1 wires map taps, case 2 applies UI settings, and case 3
 * shows one titled marker with gestures off. The default case syncs ZendeRaMapController's markers
 * with a new list. Case 0 works through the controller's shared dotMarkerBitmap, setting it before
 * each addMarker call, so the order of those calls decides each marker's icon. The default case
 * keeps the controller's markers map in step with the map, keyed by model id, with a stored hash
 * that lets unchanged markers be skipped.
 */
package com.valraren.tda.landetec.ui.map

import android.graphics.Bitmap
import android.graphics.Canvas
import app.dispatch6.SwitchingCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.alrania.uimodels.DestinationMapUiModel
import com.valraren.tda.components.pridevo.locationandmap.uimodels.MapUiModel
import com.valraren.tda.components.search.results.map.mapui.ZendeRaMapController
import com.valraren.tda.components.search.results.map.models.ZendeRaResultsMapMarkerUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.utils.getMutableDrawable
import convert.NumberUtils
import highlights3.RxStepDispatcher
import map.marker.LocationMapMarkerUiModel
import map.marker.MapConfigImpl
import map.marker.MarkerUiModel

/**
 * data and target are cast according to caseId. 0 expects a marker list and MapViewController, 1 a
 * BaseViewHolder.Listener and DestinationMapUiModel, 2 MapViewCallbacks and MapConfigImpl, and 3
 * only a MapUiModel target. Any other value expects a marker list and ZendeRaMapController.
 * A wrong pairing throws ClassCastException.
 */
class MultiMapReadyCallback(
    val data: Any,
    val target: Any,
    val caseId: Int
) : OnMapReadyCallback {

    // Secondary constructor for ZendeRaMapController
    constructor(
        zendeRaMapController: ZendeRaMapController,
        markers: List<MarkerUiModel>
    ) : this(markers, zendeRaMapController, 4)

    /**
     * The casts to List<MarkerUiModel> only check that data is a List. A wrong element type fails
     * later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMapReady(p0: GoogleMap) {
        when (caseId) {
            0 -> {
                val points = data as List<MarkerUiModel>
                val mapVC = target as MapViewController
                // An empty list skips the per-point markers. The start and end pins and the
                // map-loaded callback below still run.
                if (points.isNotEmpty()) {
                    val routeIcon = mapVC.config.routeIcon
                    val routeIconWayPoint = mapVC.config.routeIconStop

                    // Each icon is decoded once for the whole list. A null resource leaves its
                    // bitmap null.
                    val dotMarker = routeIcon?.let { NumberUtils.decodeBitmap(it, mapVC.resources) }
                    val dotMarkerWayPoint = routeIconWayPoint?.let {
                        NumberUtils.decodeBitmap(it, mapVC.resources)
                    }

                    points.forEach {
                        // Only LocationMapMarkerUiModel entries are drawn. Other marker types in the
                        // list are skipped.
                        if (it is LocationMapMarkerUiModel) {
                            val latLng = LatLng(it.latitude, it.longitude)
                            val isStopPoint = it.isStopPoint
                            // If the icon for the point's kind is null, dotMarkerBitmap keeps
                            // whatever was set before. For example, with no stop icon, a stop
                            // following a normal point gets the normal icon.
                            if (isStopPoint && dotMarkerWayPoint != null) {
                                mapVC.dotMarkerBitmap = dotMarkerWayPoint
                            } else if (!isStopPoint && dotMarker != null) {
                                mapVC.dotMarkerBitmap = dotMarker
                            }

                            // No anchor or rotation is passed, so the default anchor applies. Each
                            // point's position also enters boundsBuilder.
                            MapViewController.addMarker(
                                mapVC, p0, latLng,
                                pointLabelTitle = it.pointLabelTitle,
                                description = it.snippet,
                                showInfoWindow = mapVC.config.showInfoWindow,
                            )
                        }
                    }
                }

                // setting up map pins [Start, Stop]
                if (mapVC.config.drawPointsWithPath) {
                    // pointSizeRes is converted with toInt() and resolved as a dimension, and a
                    // null value gives size 0. Bitmap.createBitmap rejects a width or height of 0,
                    // so the resource must resolve to a positive size.
                    val bitmapVal = mapVC.config.pointSizeRes?.let {
                        mapVC.resources.getDimensionPixelSize(it.toInt())
                    }
                    val sizeInt = NumberUtils.orZero(bitmapVal)

                    val result = Bitmap.createBitmap(
                        sizeInt,
                        sizeInt,
                        Bitmap.Config.ARGB_8888
                    )
                    // The bitmap is stored before it is painted. Drawing on the canvas fills this
                    // same object, so both pins below carry the dot.
                    mapVC.dotMarkerBitmap = result
                    val canvas = Canvas(result)
                    val dotDrawable = mapVC.config.pointDrawableRes?.run {
                        mapVC
                            .context
                            .getMutableDrawable(this)
                    };
                    // The drawable is stretched over the whole bitmap. Without a pointDrawableRes
                    // the bitmap stays transparent.
                    dotDrawable?.setBounds(0, 0, result.width, result.height)
                    dotDrawable?.draw(canvas)

                    // Start and end pins are centred on their points. A null startPoint or
                    // endPoint adds nothing.
                    MapViewController.addMarker(
                        mapVC, p0,
                        mapVC.config.startPoint,
                        anchorX = 0.5f, anchorY = 0.5f
                    )
                    MapViewController.addMarker(
                        mapVC, p0,
                        mapVC.config.endPoint,
                        anchorX = 0.5f, anchorY = 0.5f
                    )

                    // addRotatedLabel replaces dotMarkerBitmap with its label icon, so it runs
                    // only after both dot pins are placed. The start label is turned 180 degrees
                    // and the end label 0, and a missing title becomes an empty string.
                    mapVC.addRotatedLabel(
                        p0,
                        NumberUtils.orZero(mapVC.config.pointLabelLayoutRes),
                        mapVC.config.startPoint,
                        mapVC.config.startPointTitle ?: "",
                        180
                    )

                    mapVC.addRotatedLabel(
                        p0,
                        NumberUtils.orZero(mapVC.config.pointLabelLayoutRes),
                        mapVC.config.endPoint,
                        mapVC.config.endPointTitle ?: "",
                        0
                    )
                }

                val zoomVal = mapVC.config.mapZoomValue
                mapVC.let {
                    // A target point is passed only when the list holds exactly one
                    // LocationMapMarkerUiModel with non-null lat and lng. In every other case it is
                    // null.
                    val updateSingleMarkersZoomLevel = if (points.size == 1) {
                        points.first().run {
                            (this as? LocationMapMarkerUiModel)?.let { locationMarker ->
                                val latMarker: Double? = locationMarker.latitude
                                val lngMarker: Double? = locationMarker.longitude
                                if (latMarker != null && lngMarker != null) {
                                    LatLng(
                                        /* latitude = */ latMarker,
                                        /* longitude = */ lngMarker
                                    )
                                } else null
                            }
                        }
                    } else null

                    // Registered to run once the map has finished loading. It receives the
                    // single-marker point or null, zoomVal and the controller.
                    p0.setOnMapLoadedCallback(
                        SwitchingCallback(
                            updateSingleMarkersZoomLevel,
                            p0,
                            zoomVal,
                            mapVC,
                            1
                        )
                    )
                }
            }

            1 -> {
                // Map taps go to MultiFunctionCallback in mode 5 with the listener and
                // destination. Markers and settings are not touched.
                val listener = data as BaseViewHolder.Listener
                val dest = target as DestinationMapUiModel
                p0.setOnMapClickListener(MultiFunctionCallback(listener, dest, 5))
            }

            2 -> {
                val callbacks = data as MapViewCallbacks
                val config = target as MapConfigImpl
                // Delegates to whichever implementation is passed. With MapViewController this
                // also clears the map.
                callbacks.applyUiSettings(p0, config.mapUiSettings)
            }

            3 -> {
                val mapUiModel = target as MapUiModel
                // Clears the map and sets a fixed preview: every gesture and the compass are off,
                // while zoom buttons and the toolbar stay on.
                p0.clear()
                p0.uiSettings.apply {
                    isZoomControlsEnabled = true
                    isCompassEnabled = false
                    isMyLocationButtonEnabled = false
                    isRotateGesturesEnabled = false
                    isScrollGesturesEnabled = false
                    isTiltGesturesEnabled = false
                    isZoomGesturesEnabled = false
                    isMapToolbarEnabled = true
                }
                val currentLatLng = LatLng(
                    mapUiModel.latitude,
                    mapUiModel.longitude
                )
                // The info window opens at once, without a tap, but only if the map returned a
                // marker.
                p0.addMarker(
                    MarkerOptions()
                        .position(currentLatLng)
                        .title(mapUiModel.title)
                )?.showInfoWindow()
                // Runs with the map and the model after the map has loaded.
                p0.setOnMapLoadedCallback(
                    RxStepDispatcher(p0, mapUiModel, 7)
                )
            }

            else -> {
                val controller = target as ZendeRaMapController
                val markers = data as List<MarkerUiModel>
                val icons = controller.markerIcons
                // Maps a model id to the model's hashCode at the last sync and to the Marker on
                // the map. The controller holds it, so each call compares the new list with what
                // the previous call left.
                val mapMarkers = controller.markers

                // drop markers that are no longer part of the list
                mapMarkers.keys.filter { markerId ->
                    markers.none { marker -> marker.id == markerId }
                }.forEach { removedMarker ->
                    mapMarkers[removedMarker]?.second?.remove()
                    // Removal runs over the list produced by filter, not the live key set, so
                    // changing mapMarkers here does not disturb the loop. For example, with stored
                    // ids 1, 2 and 3 and a new list of 2, 3 and 4, id 1's Marker is removed from
                    // the map and its entry dropped.
                    mapMarkers.remove(removedMarker)
                }

                markers.forEach { markerUiModel ->
                    val resources = controller.resources
                    // Every entry must be a ZendeRaResultsMapMarkerUiModel. Any other
                    // MarkerUiModel throws here.
                    val mapMarker = markerUiModel as ZendeRaResultsMapMarkerUiModel
                    // An existing id is updated in place only when the model's hashCode changed;
                    // an equal hash leaves the Marker untouched. If the list holds the same id
                    // twice, the first entry adds a marker and the second updates it when the
                    // hashes differ.
                    if (mapMarkers.containsKey(mapMarker.id)) {
                        mapMarkers[mapMarker.id]?.let { (hashCode, marker) ->
                            if (hashCode != mapMarker.hashCode()) {
                                val updatedMarkerIcon =
                                    NumberUtils.decodeBitmap(mapMarker.markerIcon, resources)

                                marker.apply {
                                    // If the new icon does not decode, the old icon stays while
                                    // title, position and zIndex still change.
                                    updatedMarkerIcon?.let {
                                        setIcon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                updatedMarkerIcon
                                            )
                                        )
                                    }
                                    title = mapMarker.title
                                    position = LatLng(
                                        mapMarker.latitude,
                                        mapMarker.longitude
                                    )
                                    zIndex = mapMarker.zIndex
                                    // Refreshing the stored hash lets the next sync skip this
                                    // marker when its model is unchanged.
                                    mapMarkers[mapMarker.id] =
                                        Pair(mapMarker.hashCode(), marker)
                                }
                            }
                        }
                    } else {
                        // New markers get their icon through icons.bitmapIcons.createMarkerIcon,
                        // not through the decodeBitmap used for updates.
                        val marker = MarkerOptions()
                            .position(
                                LatLng(
                                    mapMarker.latitude,
                                    mapMarker.longitude
                                )
                            ).icon(
                                icons.bitmapIcons.createMarkerIcon(
                                    resources,
                                    mapMarker.markerIcon
                                )
                            ).title(mapMarker.title)
                            .zIndex(mapMarker.zIndex)
                        val markerObject = p0.addMarker(marker)
                        // The tag holds the model id, the same key used in mapMarkers. A marker
                        // the map did not add is not recorded.
                        if (markerObject != null) {
                            markerObject.tag = mapMarker.id
                            mapMarkers[mapMarker.id] =
                                Pair(mapMarker.hashCode(), markerObject)
                        }
                    }
                }
            }
        }
    }
}
