/*
 * Drives the emergency contact screen. loadProfile fetches contacts through the authenticator,
 * maps them, and hands the subscribe, success and failure stages to ProfileViewModelConsumer
 * instances, which write contacts and viewState. The init block listens to account statuses for
 * the life of the view model, and that consumer can call loadProfile again. contactsLazy starts
 * the first load only when the screen first reads it, so reading contacts directly does not fetch
 * anything.
 */
package com.valraren.tda.components.account.viewmodels

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.events.account.AccountStatusSource
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.account.profile.ProfilePairUiMapper
import app.account.ProfilePhotoContext
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

/**
 * Loads emergency contacts into contacts and mirrors loading, content and error in viewState. It
 * reloads when the account status becomes Active.
 */
internal class ProfileViewModel(
    private val profileInteractor: ProfilePhotoContext,
    private val emergencyContactMapper: ProfilePairUiMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val profileEventsObserver: AccountStatusSource,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * Only the consumer's success branch sets this, so it stays null until a load succeeds.
     */
    val contacts = MutableLiveData<List<BaseViewModel>>()
    val viewState = MutableLiveData<UiState>()
    /**
     * The first read of value runs loadProfile once and returns the same LiveData. Later reads
     * skip the load, and reloads happen only through direct loadProfile calls.
     */
    val contactsLazy =
        lazy {
            loadProfile()
            contacts
        }

    init {
        addDisposableUnchecked(
            profileEventsObserver.getStatuses()
                .applyObservableSchedulers(schedulerProvider)
                .subscribe(ProfileViewModelConsumer(this, 3))
        )
    }

    fun loadProfile() {
        addDisposableUnchecked(
            profileInteractor.authenticator.getEmergencyContact()
                .map { emergencyContactMapper.handleEmergencyContacts(it) }
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(ProfileViewModelConsumer(this, 0))
                .subscribe(
                    ProfileViewModelConsumer(this, 1),
                    ProfileViewModelConsumer(this, 2)
                )
        )
    }

    fun postState(state: UiState) {
        // Uses setValue, which LiveData accepts only on the main thread.
        viewState.value = state
    }

    /**
     * The edit action of the emergency contact screen opens the emergency contact form.
     */
    fun onEditEmergencyContactClicked() {
        routeFactory.openEditEmergencyContact()
    }
}
