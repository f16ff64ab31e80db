/*
 * Deferred tasks for `EditProfileViewModel`, chosen by `kind`. Kind 0 asks the camera utilities
 * for a new image URI. Every other kind rebuilds the edit-profile model from the
 * `UpdateUserProfileParams` stored in the saved state handle.
 */
package com.valraren.tda.components.account.viewmodels

import com.valraren.authentication.model.params.UpdateUserProfileParams
import java.util.concurrent.Callable

/**
 * Deferred work of [EditProfileViewModel]; [kind] selects which task runs.
 */
class ProfileDetailsLoader(
    val viewModel: EditProfileViewModel,
    val kind: Int,
) : Callable<Any> {

    override fun call(): Any {
        return when (kind) {
            0 -> viewModel.cameraUtils.createImageUri()
            else -> {
                // If nothing is stored under "edit_profile_user_details_state", `call` throws
                // `IllegalArgumentException` with the message shown.
                val updateUserProfileParams = requireNotNull(
                    viewModel.savedStateHandle.get<UpdateUserProfileParams>("edit_profile_user_details_state")
                ) { "Saved state must not be null" }
                val userDetails = updateUserProfileParams.userDetails
                val dob = updateUserProfileParams.userDOB
                val address = updateUserProfileParams.userAddress
                val phone = updateUserProfileParams.userPhone
                viewModel.editProfileMapper.buildProfile(userDetails, dob, address, phone)
            }
        }
    }
}
