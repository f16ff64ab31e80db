/*
 * No-argument callback that passes a camera-permission grant on to the edit-profile view model and
 * does no checks of its own.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.tda.components.account.viewmodels.EditProfileViewModel

internal class CameraPermissionGrantedAction(private val viewModel2: EditProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel2.handleCameraPermissionGranted()
    }
}
