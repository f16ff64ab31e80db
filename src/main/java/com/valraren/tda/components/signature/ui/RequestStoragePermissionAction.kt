/*
 * Turns a permission-result launcher into a no-argument action that requests
 * WRITE_EXTERNAL_STORAGE; the Boolean outcome goes to the launcher's registered callback.
 */
package com.valraren.tda.components.signature.ui

import androidx.activity.compose.ManagedActivityResultLauncher

internal class RequestStoragePermissionAction(
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : Function0<Unit> {
    override fun invoke() = permissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
