package com.valraren.tda.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * An interactive map with [markers] on it, plus any extra map [content]. While [mapState] is
 * [MapState.Initial], the loaded map centres on the markers (one marker is zoomed in on, several
 * are fitted) and reports [MapState.Centering]; a camera move started by a user gesture reports
 * [MapState.Moved]. The user location layer is shown only when [isLocationEnabled] is true.
 */
@Composable
fun GoogleMapView(
    modifier: Modifier = Modifier,
    isLocationEnabled: Boolean,
    markers: List<MarkerOptions>,
    mapState: MapState,
    onMapStateChanged: (MapState) -> Unit,
    onMarkerClick: (MarkerOptions) -> Unit,
    onMapClick: () -> Unit,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    content: @Composable () -> Unit = {},
) {
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = MapProperties(isMyLocationEnabled = isLocationEnabled),
        uiSettings = MapUiSettings(
            compassEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = isLocationEnabled,
            zoomControlsEnabled = false,
        ),
        onMapClick = { onMapClick() },
        onMapLoaded = {
            if (mapState == MapState.Initial && markers.isNotEmpty()) {
                onMapStateChanged(MapState.Centering)
                if (markers.size == 1) {
                    cameraPositionState.move(
                        CameraUpdateFactory.newLatLngZoom(markers.first().coordinates, SINGLE_MARKER_ZOOM)
                    )
                } else {
                    val bounds = LatLngBounds.Builder()
                    markers.forEach { bounds.include(it.coordinates) }
                    cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds.build(), MARKERS_PADDING))
                }
            }
        },
    ) {
        markers.forEach { options ->
            // A selected marker falls back to the unselected icon when it has no icon of its own.
            val icon = if (options.isSelected) options.selectedIcon ?: options.unselectedIcon else options.unselectedIcon
            Marker(
                state = MarkerState(position = options.coordinates),
                title = options.title,
                icon = BitmapDescriptorFactory.fromResource(icon),
                zIndex = if (options.isSelected) 1f else 0f,
                onClick = {
                    onMarkerClick(options)
                    true
                },
            )
        }
        content()
    }

    // Only moves the user starts count as leaving the centred position.
    LaunchedEffect(cameraPositionState.isMoving) {
        if (cameraPositionState.isMoving &&
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE &&
            mapState != MapState.Moved
        ) {
            onMapStateChanged(MapState.Moved)
        }
    }
}

private const val SINGLE_MARKER_ZOOM = 15f
private const val MARKERS_PADDING = 100
