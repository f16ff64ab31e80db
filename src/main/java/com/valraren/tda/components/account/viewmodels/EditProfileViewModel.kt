package com.valraren.tda.components.account.viewmodels

import android.app.Activity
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
import io.reactivex.Completable
import io.reactivex.Single
import app.photo.PhotoCapture
import app.account.ProfilePhotoContext
import profileedit.ProfileEditUiState
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

/**
 * Drives the edit-profile screen: state carries the profile model, events carries one-shot photo
 * upload outcomes.
 */
class EditProfileViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val interactor: ProfilePhotoContext,
    private val editProfileMapper: ProfileUiMapper,
    private val profileAvatarMapper: ProfileAvatarMapper,
    private val schedulerProvider: SchedulerProvider,
    internal val profileEventsPublisher: AccountStatusSink,
    internal val analytics: ProfileAnalytics,
    internal val cameraUtils: PhotoCapture,
    private val fileUtils: FilePicker,
    private val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    val state = MutableLiveData<EditProfileModel>()
    val events = SingleLiveEvent<ProfileEditUiState>()

    fun loadUserDetails() {
        val single =
            if (savedStateHandle.contains(EDIT_PROFILE_USER_DETAILS_STATE_KEY)) {
                Single.fromCallable { interactor.userDetails }
            } else {
                interactor.authenticator
                    .authenticatedAccount()
                    .flatMap { interactor.loadUserDetails(it) }
                    .map { editProfileMapper.handleProfileDetails(it) }
            }
        // Loading is set on subscribe. Any failure is logged and then leaves EmptyState rather
        // than keeping Loading.
        addDisposableUnchecked(
            single
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe { state.value = EditProfileModel.Loading }
                .subscribe(
                    { state.value = it },
                    { state.value = EditProfileModel.EmptyState }
                )
        )
    }

    /**
     * Loads or refreshes the uiState.
     */
    fun refreshProfile() {
        // Reads only the cached details and never shows Loading. On failure it moves to
        // walletErrorState, not EmptyState.
        addDisposableUnchecked(
            Single.fromCallable { interactor.userDetails }
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .subscribe(
                    { state.value = it },
                    { state.value = EditProfileModel.walletErrorState }
                )
        )
    }

    /**
     * Any result other than RESULT_OK, including a cancel, counts as "photo not changed" and
     * discards the pending file.
     */
    fun onPhotoResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // The stored file has to be read here, because the next line clears that key.
            val photoFile = cameraUtils.getPhotoDetails(savedStateHandle[EDIT_PROFILE_USER_PHOTO_FILE])
            savePhotoUri(null)
            // The temporary photo file is removed once the upload has finished either way
            uploadPhoto(
                photoFile,
                {
                    cameraUtils.deletePhoto(savedStateHandle[EDIT_PROFILE_USER_PHOTO_FILE])
                    savePhotoUri(null)
                },
                {
                    cameraUtils.deletePhoto(savedStateHandle[EDIT_PROFILE_USER_PHOTO_FILE])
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
     * Steps run in order: preprocess, signing info, upload, set the profile photo, then map.
     * onSuccess or onFailure runs before the error is logged and before the subscribe callbacks.
     */
    private fun uploadPhoto(
        photoFile: FileData,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // The URI string is taken once, before the chain starts, so every step uses the same
        // value.
        val photoUri = photoFile.uri.toString()
        addDisposableUnchecked(
            Completable.fromAction { interactor.preProcessImage(photoFile) }
                .andThen(Single.fromCallable { interactor.loadPhotoSigningInfo(photoUri) })
                .map { interactor.uploadProfilePhoto(it) }
                .flatMap { interactor.setUserProfilePhoto(it) }
                .map { editProfileMapper.handleProfileDetails(it) }
                .doOnSuccess { onSuccess() }
                .doOnError { onFailure() }
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe { events.value = ProfileEditUiState.ProfilePhotoLoading }
                .subscribe(
                    { uploadSuccess() },
                    { uploadFailed(it) }
                )
        )
    }

    /**
     * State is reset to EmptyState before refreshProfile reloads it. The finished event is emitted
     * last.
     */
    private fun uploadSuccess() {
        analytics.trackProfilePhotoEvent(
            ProfilePhotoUploadSuccess()
        )
        onUploadProfileFinish()
        refreshProfile()
        events.value = ProfileEditUiState.ProfilePhotoUploadFinished
    }

    /**
     * The error event goes out before tracking. State is reset but not refreshed, so the screen
     * stays in EmptyState.
     */
    private fun uploadFailed(it: Throwable) {
        events.value = ProfileEditUiState.WalletErrorState
        analytics.trackProfilePhotoEvent(
            ProfilePhotoUploadFailure()
        )
        crashlyticsHandler.trackException(it)
        onUploadProfileFinish()
    }

    private fun onUploadProfileFinish() {
        this.state.value = EditProfileModel.EmptyState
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
