/*
 * One class serves as the RxJava mapper, consumer and completion action for
 * `EditProfileViewModel`, and the integer `kind` picks the branch. `apply` turns user details into
 * an avatar model, or a user profile into an edit-profile model. `accept` posts loading, error or
 * content states on the view model's events. Some kinds also update the view model's state,
 * publish an account status or track photo analytics. Each branch casts its input without
 * checking, so a handler must receive the type its kind expects.
 */
package com.valraren.tda.components.account.viewmodels

import android.net.Uri
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserProfile
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.events.account.AccountStatus
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import editprofile.model.EditProfileModel
import io.reactivex.functions.Function
import profileedit.ProfileEditUiState
import profileedit.postError
import profileedit.postLoading
import profileedit.postState
import profileedit.postTransientState
import functions.ActionConsumer

/**
 * Consumer and mapper callbacks of [EditProfileViewModel]; [kind] selects which callback runs.
 */
class PhotoUploadHandler(
    val viewModel: EditProfileViewModel,
    val kind: Int,
) : ActionConsumer<Any>, Function<Any, Any>, io.reactivex.functions.Action {

    /**
     * Used as a completion callback, where there is no value: runs accept with Unit, so only the
     * kinds that ignore their input (such as 2, which posts loading) belong here.
     */
    override fun run() = accept(Unit)

    /**
     * Kind 0 expects `UserDetails` and builds an avatar. Every other kind expects a `UserProfile`
     * and splits it into details, birth date, address and phone for the profile mapper. A
     * mismatched input throws `ClassCastException`.
     */
    override fun apply(obj: Any): Any {
        return when (kind) {
            0 -> {
                val details = obj as UserDetails
                viewModel.profileAvatarMapper.buildAvatar(details, true)
            }
            else -> {
                val profile = obj as UserProfile
                val userDetails = profile.userDetails
                val dob = profile.birthDate
                val address = profile.address
                val phone = profile.phone
                viewModel.editProfileMapper.buildProfile(userDetails, dob, address, phone)
            }
        }
    }

    override fun accept(obj: Any) {
        when (kind) {
            // Kind 0 expects a `Uri`. The capture intent gets the URI under the "output" extra,
            // which is where the camera writes the photo. The intent is posted before the URI is
            // saved on the view model.
            0 -> {
                val uri = obj as Uri
                val intent = viewModel.cameraUtils.createCaptureIntent()
                intent.putExtra("output", uri)
                viewModel.events.postState(ProfileEditUiState.TakePhotoIntent(intent))
                viewModel.savePhotoUri(uri)
            }
            // Kinds 1, 3 and 6 ignore their input and each post a different error state.
            1 -> {
                viewModel.events.postError(ErrorState.DefaultError(R.string.complaints_upload_file_picker_error))
            }
            // Kinds 2, 4 and 7 behave the same way: they ignore their input and post loading.
            2 -> {
                viewModel.events.postLoading()
            }
            3 -> {
                viewModel.events.postError(ErrorState.EmptyError())
            }
            4 -> {
                viewModel.events.postLoading()
            }
            // Kind 5 posts the content state as transient before it stores the new model in
            // `state`.
            5 -> {
                val model = obj as EditProfileModel
                viewModel.events.postTransientState(UiState.ContentUiState)
                viewModel.state.value = model
            }
            6 -> {
                viewModel.events.postError(ErrorState.DataError(null))
            }
            7 -> {
                viewModel.events.postLoading()
            }
            // Kind 8 handles a photo that was updated. It posts the new avatar, returns to
            // content, publishes `AccountStatus.Active` and records `PhotoChanged`.
            8 -> {
                val model = obj as ProfileAvatarUIModel
                viewModel.events.postState(ProfileEditUiState.ProfilePhotoUpdated(model))
                viewModel.events.postTransientState(UiState.ContentUiState)
                viewModel.profileEventsPublisher.publish(AccountStatus.Active)
                viewModel.analytics.trackProfilePhotoEvent(ProfileAnalytics.ProfilePhotoEventValue.PhotoChanged)
            }
            else -> {
                val error = obj as Throwable
                if (error is AuthException && error.authError is AuthError.ProfilePhotoTooLarge) {
                    viewModel.analytics.trackProfilePhotoEvent(ProfileAnalytics.ProfilePhotoEventValue.FileTooLarge)
                    viewModel.events.postError(ErrorState.IdleState)
                } else {
                    viewModel.analytics.trackProfilePhotoEvent(ProfileAnalytics.ProfilePhotoEventValue.PhotoNotChanged)
                    viewModel.events.postError(ErrorState.DefaultError(R.string.customer_account_mydetails_edit_error))
                }
            }
        }
    }
}
