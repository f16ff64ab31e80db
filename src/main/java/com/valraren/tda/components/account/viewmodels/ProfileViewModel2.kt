/*
 * Backs the account profile screen. loadBookings fetches the user profile through the interactor's
 * authenticator, turns it into row view models with the mapper, and reports each stage to
 * SecondaryProfileConsumer callbacks. The other methods pass user actions on to analytics, the
 * logout listener and the route navigator. The screen observes the items and uiState
 * SingleLiveEvent holders; updateState is the method here that writes uiState.
 */
package com.valraren.tda.components.account.viewmodels

import app.account.ProfilePhotoContext
import app.logout.LogoutListener
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.authentication.tda.events.logout.LogoutReason
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.events.account.AccountStatusSource
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.mapper.ProfilePairMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class ProfileViewModel2(
    val interactor: ProfilePhotoContext,
    val schedulerProvider: SchedulerProvider,
    val mapper: ProfilePairMapper,
    val analytics: ProfileAnalytics,
    val logoutEventsPublisher: LogoutListener,
    val routeFactory: RouteNavigator,
    val profileEventsObserver: AccountStatusSource,
    val crashlyticsHandler: CrashReporter
): DisposableViewModel() {

    /**
     * Nothing in this class assigns items directly, so any rows reach it through the consumers
     * that loadBookings builds with this view model.
     */
    val items = SingleLiveEvent<List<BaseViewModel>>()
    val uiState = SingleLiveEvent<UiState>()

    fun loadBookings() {
        // The chain maps the profile to rows and logs any error to the crash reporter before it
        // applies the scheduler pair. One consumer type takes all three signals, told apart by
        // index: 0 on subscribe, 1 on success and 2 on error. The subscription is handed to
        // addDisposableUnchecked from DisposableViewModel.
        addDisposableUnchecked(
            interactor.authenticator.getUserProfile()
                .map { profile -> mapper.mapAll(profile) }
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(SecondaryProfileConsumer(this, 0))
                .subscribe(
                    SecondaryProfileConsumer(this, 1),
                    SecondaryProfileConsumer(this, 2)
                ))
    }

    fun logout() {
        // contextData is assigned before trackEvent so that it is already set when the logout
        // event is tracked; the listener is then told the user asked for the logout.
        analytics.contextData = mapOf("log_out" to "log_out")
        analytics.trackEvent(AnalyticsEvents.logout)
        logoutEventsPublisher.onLogout(LogoutReason.USER)
    }

    fun updateState(state: UiState) {
        uiState.value = state
    }

    /**
     * The toolbar's edit item opens the edit-my-details screen.
     */
    fun routeToProfileEdit() {
        routeFactory.openProfile()
    }

    /**
     * The toolbar's navigation icon leaves the details screen without logging out.
     */
    fun logoutWebCancel() {
        routeFactory.goBack()
    }


}
