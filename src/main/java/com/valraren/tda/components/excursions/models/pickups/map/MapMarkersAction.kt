/*
 * Lists the camera moves a map can be told to make: fit clustered markers, zoom to one coordinate,
 * or apply a given CameraPosition.
 */
package com.valraren.tda.components.excursions.models.pickups.map

import com.google.android.gms.maps.model.CameraPosition
import app.map.marker.ClusteredMarkerModel

sealed class MapMarkersAction {
    data class ZooOnMarkers(val markers: List<ClusteredMarkerModel>) : MapMarkersAction()
    /**
     * isSelectedByUser defaults to false unless the sender sets it.
     */
    data class ZoomOnCoordinates(
        val latitude: Double,
        val longitude: Double,
        val isSelectedByUser: Boolean = false
    ) : MapMarkersAction()

    data class MoveCameraPosition(val position: CameraPosition) : MapMarkersAction()
}
