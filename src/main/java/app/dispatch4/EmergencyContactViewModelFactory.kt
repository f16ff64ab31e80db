/*
 * Builds EmergencyContactViewModel instances through the saved-state factory base class. The base
 * class supplies a SavedStateHandle backed by owner and defaultArgs, and create passes it on with
 * the injected dependencies. It ignores the key, so one factory serves any key.
 */
package app.dispatch4

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.account.ProfilePhotoContext
import app.account.profile.EmergencyDisclaimerMapper
import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.events.account.AccountStatusSink
import com.valraren.tda.data.auth.CrashReporter
import emergencycontact.EmergencyContactAnalytics

class EmergencyContactViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val interactor: ProfilePhotoContext,
    private val editMapper: EmergencyDisclaimerMapper,
    private val profileEventsPublisher: AccountStatusSink,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val crashlyticsHandler: CrashReporter
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The same EmergencyContactAnalytics object is given to every view model this factory creates.
     */
    private val analytics: EmergencyContactAnalytics = EmergencyContactAnalytics

    /**
     * It checks the requested class, then builds a new view model on each call.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The check passes for EmergencyContactViewModel or any of its supertypes; ViewModel
        // itself passes, because ViewModel is assignable from EmergencyContactViewModel. Any
        // unrelated class throws IllegalArgumentException.
        require(modelClass.isAssignableFrom(EmergencyContactViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }

        // The unchecked cast holds, because the require above ensured T is a supertype of the
        // built class.
        @Suppress("UNCHECKED_CAST")
        return EmergencyContactViewModel(
            savedStateHandle = handle,
            interactor = interactor,
            schedulerProvider = schedulerProvider,
            editMapper = editMapper,
            profileEventsPublisher = profileEventsPublisher,
            analytics = analytics,
            crashlyticsHandler = crashlyticsHandler
        )
        as T
    }
}
