/*
 * Creates AccountDetailsViewModel for a SavedStateRegistryOwner, handing over the injected
 * dependencies plus a fixed logout publisher. The base factory gets null default arguments and the
 * SavedStateHandle is ignored, so no saved state reaches the view model.
 */
package com.valraren.tda.components.account.accountdetails.viewmodels

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.analytics.base.DefaultAnalyticsTracker
import app.logout.LogoutListener
import app.profile.ProfileInteractor
import app.scheduler.SchedulerProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.events.logout.LogoutReasonRelay
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter

class AccountDetailsViewModelFactory(
    private val interactor: ProfileInteractor,
    private val analytics: DefaultAnalyticsTracker,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val stringProvider: StringProvider,
    private val crashlyticsHandler: CrashReporter,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * This is not a constructor parameter, so every view model built here gets the
     * LogoutReasonRelay object.
     */
    private val logoutEventsPublisher: LogoutListener = LogoutReasonRelay

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself returns an
        // AccountDetailsViewModel. Any unrelated class falls through to the exception.
        return if (modelClass.isAssignableFrom(AccountDetailsViewModel::class.java)) {
            // The cast to T holds because T was checked above to be a supertype of
            // AccountDetailsViewModel.
            @Suppress("UNCHECKED_CAST")
            AccountDetailsViewModel(
                interactor,
                analytics,
                schedulerProvider,
                routeFactory,
                iabBuilder,
                logoutEventsPublisher,
                stringProvider,
                crashlyticsHandler
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
