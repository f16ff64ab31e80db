package com.valraren.tda.components.account.viewmodels

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.mapper.ProfileAvatarMapper
import com.valraren.tda.components.account.mapper.profile.ProfileUiMapper
import com.valraren.tda.landetec.events.account.AccountStatusSink
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.data.auth.CrashReporter
import editprofile.model.EditProfileModel
import app.files.FileData
import app.files.FilePicker
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.photo.PhotoCapture
import app.account.ProfilePhotoContext
import app.account.ProfilePhotoFunction
import profileedit.ProfileEditUiState
import profileedit.postState
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

/**
 * Drives the edit-profile screen: state carries the profile model, events carries one-shot photo
 * upload outcomes.
 */
class EditProfileViewModel(
    internal val savedStateHandle: SavedStateHandle,
    internal val interactor: ProfilePhotoContext,
    internal val editProfileMapper: ProfileUiMapper,
    internal val profileAvatarMapper: ProfileAvatarMapper,
    internal val schedulerProvider: SchedulerProvider,
    internal val profileEventsPublisher: AccountStatusSink,
    internal val analytics: ProfileAnalytics,
    internal val cameraUtils: PhotoCapture,
    private val fileUtils: FilePicker,
    internal val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    val state = MutableLiveData<EditProfileModel>()
    val events = SingleLiveEvent<ProfileEditUiState>()

    /**
     * A form edited before the screen was recreated is rebuilt from saved state; otherwise the
     * profile is loaded. Loading is posted on subscribe, the model then replaces it, and a failure
     * posts a data error.
     */
    fun loadUserDetails() {
        val single: Single<Any> =
            if (savedStateHandle.contains(EDIT_PROFILE_USER_DETAILS_STATE_KEY)) {
                Single.fromCallable(ProfileDetailsLoader(this, 1))
            } else {
                interactor.authenticator.getUserProfile().map(PhotoUploadHandler(this, 1))
            }
        addDisposable(
            single
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(PhotoUploadHandler(this, 4))
                .subscribe(PhotoUploadHandler(this, 5), PhotoUploadHandler(this, 6))
        )
    }

    /**
     * A tap on the avatar offers the photo sources: the camera when the device has one, the
     * gallery, and cancel.
     */
    fun onAvatarClicked() {
        val options = buildList {
            if (cameraUtils.isCameraAvailable()) add(BottomSheetOption.CAMERA)
            add(BottomSheetOption.GALLERY)
            add(BottomSheetOption.CANCEL)
        }
        events.postState(ProfileEditUiState.EditPhotoOptions(options))
    }

    /**
     * The picked photo source: the camera first needs its permission, the gallery opens the image
     * picker, and cancel does nothing.
     */
    fun onPhotoOptionSelected(option: BottomSheetOption) {
        when (option) {
            BottomSheetOption.CAMERA -> events.postState(ProfileEditUiState.RequestCameraPermission)
            BottomSheetOption.GALLERY -> events.postState(ProfileEditUiState.PickImage)
            else -> Unit
        }
    }

    /**
     * With the camera permission granted, creates the file the camera writes to and posts the
     * intent that opens the camera for it. A failure posts the file picker error.
     */
    fun handleCameraPermissionGranted() {
        addDisposable(
            Single.fromCallable(ProfileDetailsLoader(this, 0))
                .applySingleSchedulers(schedulerProvider)
                .subscribe(PhotoUploadHandler(this, 0), PhotoUploadHandler(this, 1))
        )
    }

    /**
     * Any result other than RESULT_OK, including a cancel, counts as "photo not changed" and
     * discards the pending file.
     */
    fun onPhotoResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // The stored file has to be read here, because the next line clears that key.
            val storedPhoto: Uri? = savedStateHandle[EDIT_PROFILE_USER_PHOTO_FILE]
            val photoFile = cameraUtils.getPhotoDetails(storedPhoto)
            savePhotoUri(null)
            // The temporary photo file is removed once the upload has finished either way
            uploadPhoto(
                photoFile,
                {
                    cameraUtils.deletePhoto(storedPhoto)
                    savePhotoUri(null)
                },
                {
                    cameraUtils.deletePhoto(storedPhoto)
                    savePhotoUri(null)
                }
            )
        } else {
            analytics.trackProfilePhotoEvent(ProfileAnalytics.ProfilePhotoEventValue.PhotoNotChanged)
            cameraUtils.deletePhoto(savedStateHandle[EDIT_PROFILE_USER_PHOTO_FILE])
            savePhotoUri(null)
        }
    }

    /**
     * The image picked from the gallery is uploaded like a camera photo. A cancelled pick, or a
     * result without a readable file, changes nothing.
     */
    fun onImagePicked(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        val photoFile = runCatching { fileUtils.parsePickResult(data).first.firstOrNull() }.getOrNull() ?: return
        uploadPhoto(photoFile, {}, {})
    }

    /**
     * Steps run in order: encode the photo, build the upload with the session token, upload it,
     * then map the returned details to the avatar. onSuccess or onFailure runs before the error is
     * logged and before the subscribe callbacks, which post the new avatar or the upload error.
     */
    @Suppress("UNCHECKED_CAST")
    private fun uploadPhoto(
        photoFile: FileData,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // The URI string is taken once, before the chain starts, so every step uses the same
        // value.
        val photoUri = photoFile.uri.toString()
        addDisposable(
            Single.fromCallable { interactor.fileUtils.encodeToBase64(photoUri) }
                .map(ProfilePhotoFunction(interactor, 0))
                .flatMap(ProfilePhotoFunction(interactor, 1) as Function<Any?, SingleSource<Any>>)
                .map(PhotoUploadHandler(this, 0))
                .doOnSuccess { onSuccess() }
                .doOnError { onFailure() }
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(PhotoUploadHandler(this, 7))
                .subscribe(PhotoUploadHandler(this, 8), PhotoUploadHandler(this, 9))
        )
    }

    /**
     * Passing null clears the stored photo URI.
     */
    internal fun savePhotoUri(uri: Uri?) {
        savedStateHandle[EDIT_PROFILE_USER_PHOTO_FILE] = uri
    }

    private companion object {
        const val EDIT_PROFILE_USER_PHOTO_FILE = "edit_profile_user_photo_file"
        const val EDIT_PROFILE_USER_DETAILS_STATE_KEY = "edit_profile_user_details_state"
    }
}
