/*
 * Creates ProfileViewModel through the plain ViewModelProvider.Factory path. No SavedStateHandle
 * is involved, so none of its state outlives the ViewModelStore that holds it.
 */
package com.valraren.tda.components.account.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.landetec.events.account.AccountStatusSource
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.account.profile.ProfilePairUiMapper
import app.account.ProfilePhotoContext
import app.scheduler.SchedulerProvider

class ProfileViewModelFactory(
    private val emergencyContactMapper: ProfilePairUiMapper,
    private val schedulers: SchedulerProvider,
    private val profileInteractor: ProfilePhotoContext,
    private val routeFactory: RouteNavigator,
    private val profileEventsObserver: AccountStatusSource,
    private val crashlytics: CrashReporter,
) : ViewModelProvider.Factory {

    /**
     * A request for a class that is not ProfileViewModel or one of its supertypes throws
     * IllegalArgumentException. This keeps the unchecked cast below sound.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return ProfileViewModel(
            profileInteractor,
            emergencyContactMapper,
            schedulers,
            routeFactory,
            profileEventsObserver,
            crashlytics
        ) as T
    }
}
