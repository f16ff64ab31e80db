/*
 * Supplies BookingListPresenter through the saved-state mechanism.
 * AbstractSavedStateViewModelFactory hands create a SavedStateHandle tied to the owner's saved
 * state registry and seeded from defaultArgs. That handle goes straight into the presenter, so the
 * presenter can keep values across process recreation. Most dependencies arrive through the
 * constructor, while the booking change listener, change source and auth store are shared objects
 * fixed inside the factory. Only BookingListPresenter or its supertypes can be created.
 */
package com.valraren.tda.components.account.presenters

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.account.BookingsSource
import app.analytics6.AccountEventTracker
import app.auth.AuthStore
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import app.booking3.BookingGroupsSource
import app.booking3.MarketAuthConfig
import app.notify.ChangeSource
import app.notify.NotificationRelay
import app.scheduler.SchedulerProvider
import app.booking.selection.SelectedBookingStore
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.events.account.AccountEventSource
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.AuthConfigHolder
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter

/**
 * owner and defaultArgs are only forwarded to the superclass and are not kept as properties.
 * defaultArgs may be null, in which case the handle starts with no default values.
 */
class SavedStateAccountViewModelFactory (
    private val bookingsSource: BookingsSource,
    private val accountEventTracker: AccountEventTracker,
    private val schedulerProvider: SchedulerProvider,
    private val routeNavigator: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val bookingIdentifierRepository: BookingIdentifierRepository,
    private val authConfigHolder: AuthConfigHolder,
    private val bookingGroupsSource: BookingGroupsSource,
    private val stringProvider: StringProvider,
    private val accountEventsObserver: AccountEventSource,
    private val marketAuthConfig: MarketAuthConfig,
    private val selectedBookingStore: SelectedBookingStore,
    private val marketConfig: MarketConfig,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val crashReporter: CrashReporter
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * These three are referenced by object name rather than injected, so every presenter built
     * here shares the same instances.
     */
    private val bookingChangeListener: BookingChangeListener = BookingChangeBus
    private val changeSource: ChangeSource = NotificationRelay
    private val authStore: AuthStore = AuthManagerImpl

    /**
     * Creates a new instance of the given `Class`.
     *
     * @param key          a key associated with the requested ViewModel
     * @param modelClass   a `Class` whose instance is requested
     * @param handle        a handle to saved state passed to constructor
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return if(modelClass.isAssignableFrom(BookingListPresenter::class.java)){
            // Arguments are positional and follow BookingListPresenter's own parameter order, not
            // this factory's. For example, marketConfig is passed before selectedBookingStore, and
            // handle comes second to last.
            BookingListPresenter(
                bookingsSource,
                accountEventTracker,
                schedulerProvider,
                routeNavigator,
                iabBuilder,
                bookingIdentifierRepository,
                bookingChangeListener,
                authConfigHolder,
                bookingGroupsSource,
                changeSource,
                stringProvider,
                accountEventsObserver,
                marketAuthConfig,
                marketConfig,
                selectedBookingStore,
                authStore,
                handle,
                crashReporter
            ) as T
        } else {
            // The key is not consulted, so any unsupported class fails whatever key it comes with.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }

}
