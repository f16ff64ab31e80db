/*
 * One observer class serves both LiveData streams of LocationAndMapFragment and picks its branch
 * by type. Type 0 expects a nullable pair of a map model and a list, and any other type expects a
 * nullable Boolean error flag. Both branches reach into the fragment's behaviors and adapter, so a
 * value of the wrong class throws ClassCastException at the cast.
 */
package com.valraren.tda.components.pridevo.locationandmap.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.MapBehavior
import com.valraren.tda.components.pridevo.locationandmap.uimodels.MapUiModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import map.marker.LocationMapMarkerUiModel

internal class LocationMapObserver(
    private val owner: LocationAndMapFragment,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                with(owner) {
                    // The cast only checks that the value is a Pair or null, because element types
                    // are not checked at runtime; a null pair skips both the map and list updates.
                    val pair = value as Pair<MapUiModel?, List<BaseViewModel>?>?

                    pair?.let {
                        val mapUiModel = it.first
                        val locationList = it.second

                        // A null map model leaves the map unchanged, but the list below is still
                        // submitted.
                        mapUiModel?.let { uiModel ->
                            // Behaviors are matched by their exact class.
                            (behaviors.behaviors.firstOrNull { behavior ->
                                behavior::class == MapBehavior::class
                            } as? MapBehavior)?.let { mapBehavior ->
                                val mapView = mapBehavior.getMapView()

                                // The controller is initialized once per behavior, since mapReady
                                // stops later emissions from repeating it; if there is no map view
                                // yet, initialization waits for a later emission.
                                if (mapView != null && !mapBehavior.mapReady) {
                                    mapBehavior.mapController.initialize(mapView)
                                    mapBehavior.mapReady = true
                                }

                                // Builds a one-element marker list, passing longitude before
                                // latitude.
                                val markers = listOf(
                                    LocationMapMarkerUiModel(
                                        uiModel.longitude,
                                        uiModel.latitude
                                    )
                                )

                                // Markers are sent on every emission that has a map view, whether
                                // or not initialization happened in this call.
                                val mapView2 = mapBehavior.getMapView()
                                if (mapView2 != null) {
                                    mapBehavior.mapController.showMarkers(mapView2, markers)
                                }
                            }
                        }

                        // A null list is passed to the adapter as is.
                        adapter.submitList(locationList)
                    }
                }
            }
            else -> {
                with(owner) {
                    // Looked up on every emission; if no EmptyStateBehavior2 is registered, both
                    // the show and hide paths do nothing.
                    val emptyStateBehavior = behaviors.behaviors.firstOrNull { behavior ->
                        behavior::class == EmptyStateBehavior2::class
                    } as? EmptyStateBehavior2

                    // Only true shows the error; false or null hides the empty state.
                    val state = value as Boolean?

                    if (state == true) {
                        emptyStateBehavior?.let {
                            it.showEmptyState(
                                iconRes = R.drawable.ic_something_went_wrong,
                                title = R.string.core_error_unknown_title,
                                description = R.string.core_error_unknown_body
                            )

                            it.showEmptyStateView()
                        }
                    } else {
                        emptyStateBehavior?.hideEmptyState()
                    }
                }
            }
        }
    }
}
