/*
 * Wraps a permission state as a no-argument function that returns the object captured at
 * construction on every call, with nothing looked up at call time.
 */
package com.valraren.tda.components.transfer.compose

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionStateProvider(
    private val permissionState: MultiplePermissionsState,
) : () -> MultiplePermissionsState {
    override fun invoke(): MultiplePermissionsState = permissionState
}
