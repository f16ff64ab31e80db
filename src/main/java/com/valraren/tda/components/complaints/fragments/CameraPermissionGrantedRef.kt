/*
 * Wraps the view model's camera-permission-granted handler as a no-argument function so it can be
 * passed around as a callback.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.components.complaints.viewmodels.ComplaintsUploadViewModel

internal class CameraPermissionGrantedRef(private val receiver: ComplaintsUploadViewModel) : () -> Unit {
    override fun invoke() {
        receiver.handleCameraPermissionGranted()
    }
}
