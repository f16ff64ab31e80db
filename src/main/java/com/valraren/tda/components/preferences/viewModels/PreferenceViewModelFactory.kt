/*
 * Builds PreferenceViewModel instances for the lifecycle ViewModelProvider and passes along the
 * injected dependencies. The logout, booking, message and auth dependencies default to shared
 * objects, so callers need to supply only the first seven. The crash reporter is not injected; it
 * is fetched from its provider on each create call.
 */
package com.valraren.tda.components.preferences.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthStore
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeSource
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.events.account.AccountEventSource
import com.valraren.tda.landetec.events.logout.LogoutReasonRelay
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.CrashReporterProvider
import app.settings.PreferenceGuard
import app.logout.LogoutListener
import app.scheduler.SchedulerProvider
import app.messages2.MessageRelay
import app.messages2.MessageRelayImpl
import analytics.events4.MapEvent

/**
 * PreferenceViewModel Factory
 */
internal class PreferenceViewModelFactory(
    private val preferencesInteractor: PreferenceGuard,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabRouteBuilder: IabBuilder,
    private val accountEventsObserver: AccountEventSource,
    private val stringProvider: StringProvider,
    private val analytics: MapEvent,
    private val logoutEventsPublisher: LogoutListener = LogoutReasonRelay,
    private val bookingEventsSubscriber: BookingChangeSource = BookingChangeBus,
    private val snackbarPublisher: MessageRelay = MessageRelayImpl,
    private val authManager: AuthStore = AuthManagerImpl,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for PreferenceViewModel itself or any of its supertypes, for example
        // ViewModel::class.java, and both cases get the same concrete view model.
        if (modelClass.isAssignableFrom(PreferenceViewModel::class.java)) {
            // A new view model is built on each call, and the ViewModelProvider decides whether an
            // existing one is reused instead.
            return PreferenceViewModel(
                preferencesInteractor = preferencesInteractor,
                appSchedulerProvider = schedulerProvider,
                routeFactory = routeFactory,
                iabBuilder = iabRouteBuilder,
                accountEventsObserver = accountEventsObserver,
                stringProvider = stringProvider,
                logoutEventsPublisher = logoutEventsPublisher,
                analytics = analytics,
                bookingEventsSubscriber = bookingEventsSubscriber,
                snackbarPublisher = snackbarPublisher,
                authManager = authManager,
                CrashReporterProvider.getCrashReporter(),
            ) as T
        } else {
            // Any other class throws here instead of being returned through the unchecked cast as
            // the wrong type.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
