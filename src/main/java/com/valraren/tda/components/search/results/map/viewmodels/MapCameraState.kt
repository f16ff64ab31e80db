/*
 * Camera states the map results flow moves between: waiting to zoom, a saved position, idle,
 * zoomed on a selected pin, or resetting the zoom.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import com.google.android.gms.maps.model.CameraPosition

sealed class MapCameraState {
    object AwaitingZoomState: MapCameraState()
    data class CameraSavedState(val cameraPosition: CameraPosition): MapCameraState()

    object IdleCameraState: MapCameraState()

    data class CameraMapZoomOnSelectedPin(val selectedMarkerId: Int): MapCameraState()

    object ResetZoomState: MapCameraState()
}
