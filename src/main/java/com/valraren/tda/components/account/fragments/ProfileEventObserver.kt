package com.valraren.tda.components.account.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.permissions.AppPermission
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOptionsFragment
import com.valraren.tda.landetec.ui.views.DateOfBirthViewConfig
import com.valraren.tda.components.account.profile.DatePickerConstraintsProvider
import com.valraren.utils.date.DateServiceLocator
import editprofile.model.EditProfileModel
import app.files.FilePicker
import profileevents.ProfileEditEvent

/**
 * Mode 0 handles one-off [ProfileEditEvent]s; any other mode renders an [EditProfileModel].
 */
class ProfileEventObserver(
    val fragment: EditProfileFragment,
    val mode: Int,
) : Observer<Any> {

    /**
     * The mode fixes which stream this observer may be attached to. A value of the other type
     * fails the cast below.
     */
    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                // In mode 0, anything other than a ProfileEditEvent throws ClassCastException
                // here.
                when (val event = value as ProfileEditEvent) {
                    is ProfileEditEvent.ShowOptions -> {
                        BottomSheetOptionsFragment.newInstance(null, event.options, 2002)
                            .show(fragment.childFragmentManager, "BottomSheetOpts")
                    }
                    is ProfileEditEvent.StateChanged -> {
                        whenState(
                            event.state,
                            OnProfileStateSuccess(fragment),
                            OnProfileStateLoading(fragment),
                            OnProfileStateError(fragment),
                            OnProfileStateRetry(fragment)
                        )
                    }
                    is ProfileEditEvent.RequestPermission -> {
                        fragment.permissionHelper.requestPermission(
                            fragment,
                            AppPermission.CAMERA,
                            2003,
                            PermissionResultCallback(fragment.viewModel)
                        )
                    }
                    is ProfileEditEvent.PickImage -> {
                        // Uses request code 1432, which differs from the 2004 used for OpenIntent,
                        // so the two results can be told apart.
                        fragment.startActivityForResult(
                            fragment.filePicker.createPickerIntent("image/*", FilePicker.MimeTypes.IMAGE, false),
                            1432
                        )
                    }
                    is ProfileEditEvent.OpenIntent -> {
                        fragment.startActivityForResult(event.intent, 2004)
                    }
                    is ProfileEditEvent.ShowAvatar -> {
                        fragment.binding.avatarView.bind(event.avatar, AvatarClickHandler(fragment))
                    }
                }
            }
            else -> {
                // In any mode other than 0, anything other than an EditProfileModel throws
                // ClassCastException here.
                val model = value as EditProfileModel
                val binding = fragment.binding
                binding.firstNameView.setValue(model.firstName)
                val dobView = binding.dobView
                // Fresh constraints are built on every model emission rather than reused.
                val constraints = DatePickerConstraintsProvider(DateServiceLocator.getDateService())
                dobView.setDate(model.dateOfBirth, DateOfBirthViewConfig(0, 7), constraints)
                binding.lastNameView.setValue(model.lastName)
                binding.emailView.setValue(model.email)
                // A new click handler is bound on every emission. ShowAvatar rebinds the same
                // view, so whichever arrives last wins.
                fragment.binding.avatarView.bind(model.avatar, AvatarClickHandler(fragment))
            }
        }
    }

}
