package com.valraren.tda.landetec.permissions

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.prefs.BooleanPrefs

/**
 * Helper class for checking and requesting runtime permissions.
 */
class PermissionHelper(
    private val prefs: BooleanPrefs,

    ) {

    companion object {
        val cameraAndStoragePermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val coarseLocationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)

        val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        /**
         * Handles a permission result with the screen's default callbacks, through the screen's
         * own helper (see handlePermissionResult).
         */
        fun handleDefaultPermissionResult(
            permissionRequestHelper: PermissionHelper,
            data: PermissionsData,
            onGranted: () -> Unit,
            onDeniedWithNeverAskAgain: (permissions: Array<String>) -> Unit,
            shouldShowRequestPermissionRationale: (permission: String) -> Boolean,
        ) = permissionRequestHelper.handlePermissionResult(
            data,
            onGranted,
            onDeniedWithNeverAskAgain,
            shouldShowRequestPermissionRationale
        )
    }


    /**
     * This like a wrapper but will not make action if the permission is not granted to prevent
     * from lint errors for location service
     */
    fun ifCoarseLocationGranted(
        fragment: Fragment,
        onGranted: () -> Unit,
        onPermissionNotGranted: () -> Unit
    ) {
        // Check if you have the permission
        when (PackageManager.PERMISSION_GRANTED) {
            // Any result other than PERMISSION_GRANTED runs onPermissionNotGranted.
            ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) -> {
                // You have the permission, enable the feature
                onGranted.invoke()
            }

            else -> {
                // You don't have the permission
                onPermissionNotGranted.invoke()
            }
        }
    }

    fun runIfAllPermissionsGranted(permissions: Array<String>, action: () -> Unit) {
        // Decides from stored flags, not the system permission state; a missing flag reads as
        // false.
        if (permissions.all { prefs.readBoolean(it, false) }) {
            action()
        } else {
            // The action is not run on this call; every unset flag is set to true, so a later call
            // with the same permissions runs it.
            permissions.forEach {
                if (!prefs.readBoolean(it, false)) {
                    setPermissionFlag(it, true)
                }
            }
        }
    }

    /**
     * Handles the result of a permission request.
     *
     * This function processes the `grantResults` from a permission request to determine if all
     * required permissions were granted. It then performs one of these actions based on the
     * outcome:
     * 1. If all permissions were granted, it invokes the `onAllGranted` callback.
     * 2. If every denied permission was denied permanently (checked via "Don't ask again"), it
     *    invokes `handleAllPermissionsDeniedWithNeverAskAgain` with those permissions.
     * 3. If a denied permission should show a rationale, its stored flag is reset to false.
     *
     * For the location request code, `onAllGranted` is invoked when no permission was denied.
     *
     * @param onAllGranted A callback to be invoked when all requested permissions are granted.
     * */
    fun handlePermissionResult(
        data: PermissionsData,
        onAllGranted: () -> Unit,
        handleAllPermissionsDeniedWithNeverAskAgain: (permissions: Array<String>) -> Unit,
        shouldShowRequestPermissionRationale: (permission: String) -> Boolean,
        requestCode: Int = 679
    ) {


        // Empty permissionsToCheck leaves allGranted true, so onAllGranted runs.
        if (data.requestCode == requestCode) {

            val deniedPermissionsWithNeverAskAgain = arrayListOf<String>()

            var allGranted = true
            var noPermissionWithDontAskAgain = true

            data.permissionsToCheck.forEachIndexed { _, permission ->
                val index = data.permissions.indexOf(permission)
                // A permission absent from data.permissions counts as denied.
                if (index != -1 && data.grantResults[index] == PackageManager.PERMISSION_GRANTED){
                    // Skips to the next permission, like continue.
                    return@forEachIndexed
                }

                if (shouldShowRequestPermissionRationale(permission)) {
                    allGranted = false
                    // Clears the stored flag, so runIfAllPermissionsGranted will not run its
                    // action until the flag is set again.
                    setPermissionFlag(permission, false)
                    noPermissionWithDontAskAgain = false
                } else {
                    deniedPermissionsWithNeverAskAgain.add(permission)
                    allGranted = false
                }

            }

            when {
                allGranted -> {
                    onAllGranted()
                }

                // Reached only when something was denied and none of the denied permissions may
                // show a rationale. If any may, neither callback runs.
                noPermissionWithDontAskAgain -> {
                    handleAllPermissionsDeniedWithNeverAskAgain(deniedPermissionsWithNeverAskAgain.toTypedArray())
                }

            }
        } else if (data.requestCode == 680) {
            // An empty grantResults (interrupted request) counts as not granted.
            val allGranted = data.grantResults.isNotEmpty() &&
                data.grantResults.none { it == PackageManager.PERMISSION_DENIED }
            if (allGranted) {
                onAllGranted()
            }
        }

    }

    // Helper method for checking if location is enabled
    @TargetApi(28)
    fun isLocationEnabled2(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lm =
                context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            lm.isLocationEnabled
        } else {
            // Throws Settings.SettingNotFoundException if the setting is absent.
            val mode: Int = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE
            )
            mode != Settings.Secure.LOCATION_MODE_OFF
        }
    }

    /**
     * Request permissions if the don't have them
     * @param fragment The fragment that will perform the request
     * @param permissions Array of permissions required
     * @param requestCode The request code application specific
     * @param onPermissionAlreadyGranted Action when all the permissions are already granted
     * */
    fun requestPermissionsIfNotGranted(
        fragment: Fragment,
        permissions: Array<String>,
        requestCode: Int = 679,
        onPermissionAlreadyGranted: () -> Unit
    ) {

        // Without a context, neither the request nor the callback happens.
        val context = fragment.context ?: return
        var allPermissionsGranted = true
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                allPermissionsGranted = false
                // Only leaves the lambda for this element; later permissions are still checked,
                // which does not change the outcome.
                return@forEach
            }
        }
        if (allPermissionsGranted) {
            onPermissionAlreadyGranted()
            return
        } else {
            // The result arrives with requestCode, which must match the code later given to
            // handlePermissionResult (both default to 679).
            fragment.requestPermissions(permissions, requestCode)
        }
    }

    fun requestPermission(
        fragment: Fragment,
        permission: String,
        onGranted: () -> Unit = {},
        onDenied: () -> Unit = {},
        onNeverAskAgain: () -> Unit = {}
    ) {


        // Registered with the activity's registry, which takes a launcher at any point of the
        // fragment's life; a later request for the same permission replaces this callback.
        fragment.requireActivity().activityResultRegistry.register(
            "permission_$permission",
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(
                onGranted,
                fragment,
                permission,
                onDenied,
                onNeverAskAgain
            )
        ).also { activityResultLauncher ->
            activityResultLauncher.launch(permission)
        }
    }

    /**
     * Checks whatever permission is passed, not only coarse location.
     */
    fun hasCoarseLocationPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun setPermissionFlag(key: String, value: Boolean) {
        // apply() writes asynchronously; the flag is keyed by the permission name.
        prefs.preferences.edit().putBoolean(key, value).apply()
    }

    data class PermissionsData(
        val requestCode: Int,
        val permissionsToCheck: Array<String>,
        val permissions: Array<String>,
        val grantResults: IntArray
    )
}
