/*
 * Supplies the reason the camera last started moving, reading it from the camera position state
 * again on every call.
 */
package com.valraren.tda.components.transfer.compose

import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState

internal class CameraMoveReasonSupplier(
    private val cameraPositionState: CameraPositionState,
) : () -> CameraMoveStartedReason {
    override fun invoke(): CameraMoveStartedReason = cameraPositionState.cameraMoveStartedReason
}
