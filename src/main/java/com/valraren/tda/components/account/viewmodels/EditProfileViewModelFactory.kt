/*
 * Builds EditProfileViewModel from the SavedStateHandle that AbstractSavedStateViewModelFactory
 * creates for owner, seeded from defaultArgs, together with the collaborators held by the factory.
 * Because the handle comes from the saved-state registry, values the view model writes into it can
 * be restored after the screen is recreated. Only EditProfileViewModel or one of its supertypes
 * can be requested. Any other class throws.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.mapper.ProfileAvatarMapper
import com.valraren.tda.components.account.mapper.profile.ProfileUiMapper
import com.valraren.tda.landetec.events.account.AccountStatusSink
import com.valraren.tda.data.auth.CrashReporter
import app.files.FilePicker
import app.photo.PhotoCapture
import app.account.ProfilePhotoContext
import app.scheduler.SchedulerProvider

class EditProfileViewModelFactory(
    private val schedulers: SchedulerProvider,
    private val interactor: ProfilePhotoContext,
    private val photoMapper: ProfileUiMapper,
    private val avatarMapper: ProfileAvatarMapper,
    private val profileEventsPublisher: AccountStatusSink,
    private val analytics: ProfileAnalytics,
    private val cameraUtils: PhotoCapture,
    private val fileUtils: FilePicker,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val crashlytics: CrashReporter
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom is true for EditProfileViewModel and for its supertypes, such as
        // ViewModel. So for every class that passes this check, the unchecked cast below holds.
        if (!modelClass.isAssignableFrom(EditProfileViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return EditProfileViewModel(
            handle,
            interactor,
            photoMapper,
            avatarMapper,
            schedulers,
            profileEventsPublisher,
            analytics,
            cameraUtils,
            fileUtils,
            crashlytics
        ) as T
    }
}
