/*
 * Animates the map camera to a tracked location at zoom level 18, passing Int.MAX_VALUE as the
 * duration argument.
 */
package com.valraren.tda.components.transfer.compose

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

internal class TrackingCameraUpdater(
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
) {
    suspend operator fun invoke(location: LatLng) {
        // Any failure while animating the camera is swallowed.
        runCatching {
            // animate suspends while the camera moves, so each call returns only after this
            // location's animation ends or fails.
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLngZoom(location, 18f),
                Int.MAX_VALUE
            )
        }
    }
}
