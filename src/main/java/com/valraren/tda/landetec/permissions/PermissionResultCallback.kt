package com.valraren.tda.landetec.permissions

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

/**
 * Handle activity result of permission request
 * [onDenied] will be invoked when the user denied the permission only once
 * [onNeverAskAgain] will be invoked when the user check "Don't ask again" option
 * */
class PermissionResultCallback(
    val onGranted: () -> Unit,
    val fragment: Fragment,
    val permission: String,
    val onDenied: () -> Unit,
    val onNeverAskAgain: () -> Unit
) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        when (result) {
            true -> {
                // PERMISSION_GRANTED
                onGranted.invoke()
            }

            false -> {// PERMISSION_DENIED
                // After a denial, no rationale is taken to mean further prompts are suppressed, so
                // the user must be sent elsewhere instead of asked again.
                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    // Show user a dialog saying why permission is needed
                    onDenied.invoke()
                } else {
                    // Redirect user to app setting where he can enable the permission manually
                    onNeverAskAgain.invoke()
                }
            }
        }
    }
}
