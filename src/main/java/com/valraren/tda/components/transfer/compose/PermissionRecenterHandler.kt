/*
 * Handles a recenter request from the location permission state. With all permissions granted, it
 * starts tracking the user when location is enabled, or shows the location dialog when it is not.
 * Without them, it may show the permission dialog instead.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.valraren.tda.components.transfer.models.LiveTrackingMapEvents
import com.valraren.tda.components.transfer.models.MapTrackingTarget

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionRecenterHandler(
    private val events: LiveTrackingMapEvents,
    private val locationDialogVisible: MutableState<Boolean>,
    private val permissionDialogVisible: MutableState<Boolean>,
) {
    suspend operator fun invoke(permissionState: MultiplePermissionsState) {
        if (permissionState.allPermissionsGranted) {
            // This check runs only after permissions are confirmed, so tracking never starts
            // without them.
            if (events.isLocationEnabled()) {
                events.onSetTrackingTarget(MapTrackingTarget.USER)
            } else {
                locationDialogVisible.setLocationDialogVisible(true)
            }
        } else if (!permissionState.shouldShowRationale) {
            permissionDialogVisible.setPermissionDialogVisible(true)
        }
    }
}
