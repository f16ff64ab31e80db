package com.valraren.tda.components.transfer.compose

import com.google.accompanist.permissions.b_2

internal class PermissionStateProvider(
    private val permissionState: b_2,
) : () -> b_2 {
    /**
     * Returns the same state object it was built with on every call.
     */
    override fun invoke(): b_2 = permissionState
}
