/*
 * Acts on values observed for the edit profile screen by driving an EditProfileFragment. In one
 * mode it turns one-off UI events into a bottom sheet, a camera permission request, activity
 * launches or an avatar refresh. In the other mode it binds every profile section from a model.
 * All of this work goes through the fragment's binding, viewModel, permissionHelper and
 * filePicker. Activity results return to the fragment under request codes 1432 and 2004.
 */
package com.valraren.tda.components.account.fragments

import android.Manifest
import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOptionsFragment
import com.valraren.tda.landetec.ui.views.DateOfBirthViewConfig
import com.valraren.tda.components.account.profile.DatePickerConstraintsProvider
import com.valraren.utils.date.DateServiceLocator
import editprofile.model.EditProfileModel
import app.files.FilePicker
import profileedit.ProfileEditUiState

/**
 * Mode 0 handles one-off [ProfileEditUiState] events; any other mode renders an [EditProfileModel].
 */
class ProfileEventObserver(
    val fragment: EditProfileFragment,
    val mode: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                // In mode 0, anything other than a ProfileEditUiState throws ClassCastException
                // here.
                when (val event = value as ProfileEditUiState) {
                    is ProfileEditUiState.EditPhotoOptions -> {
                        // The sheet is built from the event's options with code 2002 and shown on
                        // the child fragment manager under a fixed tag.
                        BottomSheetOptionsFragment.newInstance(null, event.options, 2002)
                            .show(fragment.childFragmentManager, "BottomSheetOpts")
                    }
                    is ProfileEditUiState.EditProfileTransientUIState -> {
                        // The transient state goes to one of four handler objects, each created
                        // fresh around the fragment for this event.
                        event.transientState.whenState(
                            onError = OnProfileStateError(fragment),
                            onLoading = OnProfileStateLoading(fragment),
                            onDisplayData = OnProfileStateSuccess(fragment),
                            onDismiss = OnProfileStateRetry(fragment)
                        )
                    }
                    is ProfileEditUiState.RequestCameraPermission -> {
                        // Capture is handed to CameraPermissionGrantedAction on the view model,
                        // which runs only once the camera permission is granted.
                        fragment.permissionHelper.requestPermission(
                            fragment,
                            Manifest.permission.CAMERA,
                            onGranted = CameraPermissionGrantedAction(fragment.viewModel)
                        )
                    }
                    is ProfileEditUiState.PickImage -> {
                        // Uses request code 1432, which differs from the 2004 used for the camera
                        // intent, so the two results can be told apart.
                        fragment.startActivityForResult(
                            fragment.filePicker.createPickIntent("image/*", FilePicker.MimeTypes.IMAGE_MIME_TYPES, false),
                            1432
                        )
                    }
                    is ProfileEditUiState.TakePhotoIntent -> {
                        // The intent comes ready-made from the event.
                        fragment.startActivityForResult(event.intent, 2004)
                    }
                    is ProfileEditUiState.ProfilePhotoUpdated -> {
                        fragment.binding.avatarView.bindModel(event.profileAvatarModel, AvatarClickHandler(fragment))
                    }
                    is ProfileEditUiState.EditProfileReset, ProfileEditUiState.EditProfileIdle -> Unit
                }
            }
            else -> {
                // Any other mode expects an EditProfileModel, and a value of another type throws
                // ClassCastException here.
                val model = value as EditProfileModel
                val binding = fragment.binding
                binding.personalDetailsView.setProfileName(model.profileName)
                // The date picker constraints are rebuilt from the located date service on every
                // emission instead of being kept between emissions.
                val constraints = DatePickerConstraintsProvider(DateServiceLocator.getDateService())
                binding.dateOfBirthView.bind(model.profileDOB, DateOfBirthViewConfig(), constraints)
                binding.addressView.setProfileAddress(model.profileAddress)
                binding.phoneNumberView.bindProfilePhone(model.profilePhone)
                // A new click handler is bound on every emission. ProfilePhotoUpdated rebinds the
                // same view, so whichever arrives last wins.
                binding.avatarView.bindModel(model.profileAvatarUIModel, AvatarClickHandler(fragment))
            }
        }
    }

}
