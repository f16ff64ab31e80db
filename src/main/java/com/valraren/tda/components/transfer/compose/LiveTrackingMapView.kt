/*
 * Draws a Compose live-tracking map from a TransferLiveTrackingViewModel: screen state supplies
 * markers, vehicle type and an optional error, tracking data supplies the vehicle's position, and
 * tracking state plus target drive the camera and button highlighting. MapTrackingEffect animates
 * the camera to each tracked location, and DetectMapInteractionEffect reports a NOTHING target
 * through events when a move starts from a gesture. The user-location button runs a staged flow:
 * request permission, show an app-settings dialog after a permanent denial, or show a
 * location-services dialog when permission is granted but location is off. Dialog visibility lives
 * in remembered booleans inside RecenterControls, and only the request flag is saved across
 * recreation.
 */
package com.valraren.tda.components.transfer.compose

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.addHeightSpacer
import com.valraren.tda.components.transfer.models.LiveTrackingMapEvents
import com.valraren.tda.components.transfer.models.MapTrackingState
import com.valraren.tda.components.transfer.models.MapTrackingTarget
import com.valraren.tda.components.transfer.models.VehicleType
import com.valraren.tda.components.transfer.viewmodels.TransferLiveTrackingViewModel
import com.valraren.tda.ui.map.GoogleMapView
import com.valraren.tda.ui.map.MapState
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.TuiDefaultDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun BoxScope.LiveTrackingMapView(
    viewModel: TransferLiveTrackingViewModel,
    events: LiveTrackingMapEvents
) {
    val state = viewModel.screenState.observeAsState()
    // With no screen state yet, nothing is drawn, not even the recenter controls.
    val screenState = state.value ?: return
    // A null marker list skips the whole map; an empty list still draws it.
    val markers = screenState.transferData?.markers ?: return
    var mapState = rememberSaveable { mutableStateOf<MapState>(MapState.Initial) }
    val mapTrackingState = viewModel.mapTrackingState.observeAsState()
    val permissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    )
    val mapTrackingTarget = viewModel.mapTrackingTarget.observeAsState()

    // With no vehicle type, SHARED is used, which selects the bus icons below.
    val vehicleType = state.value?.transferData?.vehicleType ?: VehicleType.SHARED
    // The initializer runs only once, so later marker changes never move the camera. The first
    // marker at zoom 11 becomes the start position; with no markers the state's default position
    // stays.
    val cameraPositionState = rememberCameraPositionState {
        if (markers.isNotEmpty()) {
            position = CameraPosition.fromLatLngZoom(
                markers.first().coordinates,
                11f
            )
        }
    }

    // The camera follows every Tracking state that has both coordinates.
    MapTrackingEffect(mapTrackingState, cameraPositionState)

    // Any camera move started by a gesture sends MapTrackingTarget.NOTHING to events.
    DetectMapInteractionEffect(cameraPositionState) {
        events.onSetTrackingTarget(MapTrackingTarget.NOTHING)
    }

    Box {
        // A marker tap passes that marker to selectMarker, and a tap on empty map passes null to
        // clear the selection.
        GoogleMapView(
            modifier = Modifier,
            isLocationEnabled = permissionState.allPermissionsGranted,
            markers = markers,
            mapState = mapState.value,
            onMapStateChanged = { mapState.value = it },
            onMarkerClick = { viewModel.selectMarker(it) },
            onMapClick = { viewModel.selectMarker(null) },
            cameraPositionState = cameraPositionState,
            content = {
                AddLiveTracking(viewModel, cameraPositionState, vehicleType)
            }
        )

        // The error box overlays the bottom center of the map only while errorMessage is non-null.
        state.value?.transferData?.errorMessage?.let {
            TrackingMapErrorBox(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                error = it
            )
        }
    }

    // Placed in the outer BoxScope, so the buttons sit on top of the map at its top end.
    RecenterControls(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 40.dp, end = 16.dp),
        viewModel = viewModel,
        target = mapTrackingTarget.value,
        permissionState = permissionState,
        events = events,
        vehicleType = vehicleType,
    )
}

/**
 * Shows the transport button only while live tracking is enabled, and always shows the
 * user-location button. The button matching the current target is drawn in brand colors, and the
 * user button drives the permission and dialog flow.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun RecenterControls(
    modifier: Modifier,
    viewModel: TransferLiveTrackingViewModel,
    target: MapTrackingTarget?,
    permissionState: MultiplePermissionsState,
    events: LiveTrackingMapEvents,
    vehicleType: VehicleType
) {
    // liveTrackingEnabled is collected as state, so the transport button appears and disappears as
    // that flag changes.
    val isTrackingEnabled = viewModel.liveTrackingEnabled.collectAsState()
    var permissionDialogVisible = remember { mutableStateOf(false) }
    var locationDialogVisible = remember { mutableStateOf(false) }
    // Set once the permission request has been launched from this screen; saved so it survives
    // activity recreation.
    val permissionRequested = rememberSaveable { mutableStateOf(false) }

    // The effect runs only after a request has been launched, and LaunchedEffect(Unit) then keeps
    // collecting while the flag stays true. snapshotFlow emits the current value first, so after
    // recreation with the saved flag and permissions already granted, the effect sets the USER
    // target right away.
    if (permissionRequested.value) {
        LaunchedEffect(Unit) {
            snapshotFlow { permissionState.allPermissionsGranted }.collectLatest { granted ->
                if (granted) {
                    // Granting hides any open settings dialog before the next step.
                    permissionDialogVisible.setPermissionDialogVisible(false)
                    if (events.isLocationEnabled()) {
                        events.onSetTrackingTarget(MapTrackingTarget.USER)
                    } else {
                        locationDialogVisible.setLocationDialogVisible(true)
                    }
                }
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isTrackingEnabled.value) {
            // SHARED shows the bus icon; every other type shows the taxi icon.
            val ico = if (vehicleType == VehicleType.SHARED) R.drawable.ic_bus else R.drawable.ic_taxi
            // Highlighting is exclusive: with target USER only the location button is
            // brand-colored, with TRANSPORT only this one, and with NOTHING or null neither.
            val bg = when (target) {
                MapTrackingTarget.TRANSPORT -> colorResource(R.color.brand_primary)
                else -> Color.White
            }
            val tint = when (target) {
                MapTrackingTarget.TRANSPORT -> Color.White
                else -> TuiThemeAccessors.colors.iconTint
            }

            TrackButton(
                icon = ico,
                bg = bg,
                tint = tint,
                onClick = { events.onSetTrackingTarget(MapTrackingTarget.TRANSPORT) }
            )

            // The 12 dp spacer exists only when the transport button is shown, so a lone location
            // button keeps its position.
            addHeightSpacer(12, Modifier)
        }

        val bg = when (target) {
            MapTrackingTarget.USER -> colorResource(R.color.brand_primary)
            else -> Color.White
        }
        val tint = when (target) {
            MapTrackingTarget.USER -> Color.White
            else -> TuiThemeAccessors.colors.iconTint
        }

        // Example: the first tap with no permission has permissionRequested false, so the system
        // request is launched. After a denial that still allows a rationale, the request is
        // launched again. Only when the request was made before and no rationale is allowed does
        // the settings dialog appear.
        TrackButton(
            icon = R.drawable.ic_location_live_tracking,
            bg = bg,
            tint = tint,
            onClick = {
                if (permissionState.allPermissionsGranted) {
                    // Granted permission alone is not enough; location services must also be on,
                    // or the location-services dialog opens instead.
                    if (events.isLocationEnabled()) {
                        events.onSetTrackingTarget(MapTrackingTarget.USER)
                    } else {
                        locationDialogVisible.setLocationDialogVisible(true)
                    }
                    // Ends the click handler so the permission branches below are skipped.
                    return@TrackButton
                }

                // Permission was requested before and can no longer be asked for: point the user to the app settings
                if (permissionRequested.value &&
                    !permissionState.shouldShowRationale &&
                    !permissionState.allPermissionsGranted
                ) {
                    permissionDialogVisible.setPermissionDialogVisible(true)
                } else {
                    // The flag is set before launching, which also starts the grant-watching
                    // effect above.
                    permissionRequested.value = true
                    permissionState.launchMultiplePermissionRequest()
                }
            }
        )
    }

    // Both dialogs depend on separate flags, so both can be open at the same time.
    LocationAccessDialogs(
        showPermissionDialog = permissionDialogVisible.value,
        showLocationDialog = locationDialogVisible.value,
        onDismissPermission = { permissionDialogVisible.setPermissionDialogVisible(false) },
        onDismissLocation = { locationDialogVisible.setLocationDialogVisible(false) },
        events = events
    )
}

/**
 * The whole 46 dp circle is clickable, and clip comes before clickable so the ripple stays round.
 * The icon gets a 2 dp white ring from the card, then the colored circle, then 10 dp inner
 * padding, leaving 46 − 4 − 20 = 22 dp for the drawable.
 */
@Composable
private fun TrackButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    bg: Color,
    tint: Color,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier
            .size(size = 46.dp)
            .clip(CircleShape)
            .clickable { onClick.invoke() },
        shape = CircleShape,
        backgroundColor = Color.White,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .padding(all = 2.dp)
                .background(bg, CircleShape)
                .padding(all = 10.dp),
            tint = tint,
        )
    }
}

/**
 * Dismissing a dialog or choosing "maybe later" only hides it. The settings button hides it and
 * then opens the matching system settings.
 */
@Composable
private fun LocationAccessDialogs(
    showPermissionDialog: Boolean,
    showLocationDialog: Boolean,
    onDismissPermission: () -> Unit,
    onDismissLocation: () -> Unit,
    events: LiveTrackingMapEvents
) {
    if (showPermissionDialog) {
        EnableLocationPermissionDialog(
            onAllowLocation = onDismissPermission,
            onOpenSettings = remember(onDismissPermission, events) {
                {
                    // Only the settings button runs onOpenSettings.
                    onDismissPermission()
                    // The app settings screen is where the user can grant a permission that can no
                    // longer be requested.
                    events.onOpenAppSettings()
                }
            },
            translate = events.translate
        )
    }

    if (showLocationDialog) {
        EnableLocationServicesDialog(
            onAllowLocation = onDismissLocation,
            onOpenSettings = remember(onDismissLocation, events) {
                {
                    // The flag is cleared before leaving, so the dialog is closed when the user
                    // returns.
                    onDismissLocation()
                    events.onOpenLocationSettings()
                }
            },
            translate = events.translate
        )
    }
}

/**
 * Draws the vehicle marker and its pulse only while tracking data has a current location.
 */
@Composable
private fun AddLiveTracking(
    viewModel: TransferLiveTrackingViewModel,
    cameraPositionState: CameraPositionState,
    type: VehicleType,
) {
    val tracking = viewModel.trackingData.observeAsState()
    // derivedStateOf builds a new MarkerState each time the location changes, which moves the
    // marker. The 0,0 fallback is never drawn, because the marker is skipped when the location is
    // null.
    val markerState = remember {
        derivedStateOf {
            MarkerState(position = tracking.value?.currentLocation ?: LatLng(0.0, 0.0))
        }
    }
    val currentLocation = tracking.value?.currentLocation
    if (currentLocation != null) {
        val icon = AppCompatResources.getDrawable(
            LocalContext.current,
            if (type == VehicleType.SHARED) R.drawable.ic_bus_marker else R.drawable.ic_taxi_marker
        )?.toBitmap()?.let { BitmapDescriptorFactory.fromBitmap(it) }
        // An anchor of 0.5,0.5 centers the icon on the position. Returning true marks the click as
        // handled, so the map's default marker-click behavior does not run.
        Marker(
            state = markerState.value,
            icon = icon,
            anchor = Offset(0.5f, 0.5f),
            onClick = { true }
        )
        LiveTrackingPulseAnimation(currentLocation, cameraPositionState)
    }
}

/**
 * A stroke-only circle grows from 0 and fades out once per second, restarting every cycle.
 */
@Composable
private fun LiveTrackingPulseAnimation(latLng: LatLng, cameraPositionState: CameraPositionState) {
    val infiniteTransition = rememberInfiniteTransition()
    val fraction = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = InfiniteRepeatableSpec(tween(1_000, easing = LinearOutSlowInEasing))
    )
    // Radius in meters, scaled by the zoom level so the pulse keeps its size on screen
    val radius = remember {
        derivedStateOf {
            val base = 18.0
            val baseSize = 25f
            // Example: at zoom 18 the exponent is 0 and the radius peaks at 25 m. At zoom 16 it is
            // 2, so the radius peaks at 4 × 25 = 100 m. Each zoom step out doubles the meters per
            // screen pixel, so this keeps the pulse the same size on screen.
            val zoom = base - cameraPositionState.position.zoom

            return@derivedStateOf Math.pow(2.0, zoom) * (fraction.value * baseSize)
        }
    }
    val px = LocalDensity.current
    // The alpha falls from 1 to 0 as the radius grows, and the 2 dp stroke is converted to pixels
    // for the map.
    Circle(
        center = latLng,
        strokeColor = TuiThemeAccessors.colors.brand.copy(alpha = 1f - fraction.value),
        radius = radius.value.toDouble(),
        strokeWidth = px.run { 2.dp.toPx() }
    )
}

@Composable
private fun MapTrackingEffect(
    mapTrackingState: State<MapTrackingState?>,
    cameraPositionState: CameraPositionState
) {
    // Non-Tracking and null states leave the camera where it is.
    LaunchedEffect(Unit) {
        snapshotFlow { mapTrackingState.value }.filterNotNull().collectLatest {
            val location = (it as? MapTrackingState.Tracking)?.location ?: return@collectLatest
            // A location missing either coordinate leaves the camera where it is too.
            val latitude = location.latitude ?: return@collectLatest
            val longitude = location.longitude ?: return@collectLatest
            // The animation runs in the effect's scope, not inside the collector, so the collector
            // is free for the next state at once. The current zoom is kept, and only the center
            // moves.
            launch {
                cameraPositionState.animate(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), cameraPositionState.position.zoom)
                    )
                )
            }
        }
    }
}

/**
 * snapshotFlow emits only when the value changes, so a run of moves whose reason stays GESTURE
 * triggers the callback once. It fires again only after the reason has changed to something else
 * in between.
 */
@Composable
private fun DetectMapInteractionEffect(
    cameraPositionState: CameraPositionState,
    onMapInteraction: () -> Unit
) {
    LaunchedEffect(Unit) {
        snapshotFlow { cameraPositionState.cameraMoveStartedReason }
            .filter { it == CameraMoveStartedReason.GESTURE }
            .collectLatest {
                onMapInteraction.invoke()
            }
    }
}

/**
 * Shown when the permission can no longer be requested. Dismissing it and the "maybe later" button
 * both call onAllowLocation, which only hides it, and the positive button opens the app settings.
 */
@Composable
private fun EnableLocationPermissionDialog(
    onAllowLocation: () -> Unit,
    onOpenSettings: () -> Unit,
    translate: (titleRes: Int) -> String
) = TuiDefaultDialog(
    onDismiss = onAllowLocation,
    onPositiveClick = onOpenSettings,
    onNegativeClick = onAllowLocation,
    title = translate(R.string.location_modal_title),
    positiveText = translate(R.string.location_modal_settings),
    negativeText = translate(R.string.location_modal_maybe_later),
    content = {
        Text(translate(R.string.location_modal_subtitle), style = TuiThemeAccessors.typography.body1)
    }
)

/**
 * Has the same button wiring as the permission dialog but no body text. It is shown when
 * permission is granted but isLocationEnabled reports location off.
 */
@Composable
private fun EnableLocationServicesDialog(
    onAllowLocation: () -> Unit,
    onOpenSettings: () -> Unit,
    translate: (titleRes: Int) -> String
) = TuiDefaultDialog(
    onDismiss = onAllowLocation,
    onPositiveClick = onOpenSettings,
    onNegativeClick = onAllowLocation,
    title = translate(R.string.location_modal_device_title),
    positiveText = translate(R.string.location_modal_settings),
    negativeText = translate(R.string.location_modal_maybe_later),
)

/**
 * This setter and the one below both just assign value, whatever state they are called on.
 */
internal fun MutableState<Boolean>.setPermissionDialogVisible(visible: Boolean) {
    this.value = visible
}

internal fun MutableState<Boolean>.setLocationDialogVisible(visible: Boolean) {
    this.value = visible
}
