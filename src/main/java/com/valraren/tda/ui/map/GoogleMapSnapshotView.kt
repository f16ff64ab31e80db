package com.valraren.tda.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * A still picture of the map with [markOptions] drawn on it. Once the map has loaded, the camera
 * fits all markers with [padding] pixels around them; a single marker is centred. Unless
 * [isInteractive] is true, the map takes no gestures. A tap on the map or on a marker calls
 * [onClick].
 */
@Composable
fun GoogleMapSnapshotView(
    modifier: Modifier = Modifier,
    markOptions: List<MarkerOptions>,
    padding: Int = 0,
    isInteractive: Boolean = false,
    onClick: () -> Unit,
) {
    val cameraPositionState = rememberCameraPositionState()
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        googleMapOptionsFactory = { GoogleMapOptions().liteMode(!isInteractive) },
        uiSettings = MapUiSettings(
            compassEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            rotationGesturesEnabled = isInteractive,
            scrollGesturesEnabled = isInteractive,
            scrollGesturesEnabledDuringRotateOrZoom = isInteractive,
            tiltGesturesEnabled = isInteractive,
            zoomControlsEnabled = false,
            zoomGesturesEnabled = isInteractive,
        ),
        onMapClick = { onClick() },
        onMapLoaded = {
            if (markOptions.size == 1) {
                cameraPositionState.move(CameraUpdateFactory.newLatLngZoom(markOptions.first().coordinates, SINGLE_MARKER_ZOOM))
            } else if (markOptions.isNotEmpty()) {
                val bounds = LatLngBounds.Builder()
                markOptions.forEach { bounds.include(it.coordinates) }
                cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding))
            }
        },
    ) {
        markOptions.forEach { options ->
            // A selected marker falls back to the unselected icon when it has no icon of its own.
            val icon = if (options.isSelected) options.selectedIcon ?: options.unselectedIcon else options.unselectedIcon
            Marker(
                state = MarkerState(position = options.coordinates),
                title = options.title,
                icon = BitmapDescriptorFactory.fromResource(icon),
                onClick = {
                    onClick()
                    true
                },
            )
        }
    }
}

private const val SINGLE_MARKER_ZOOM = 15f
