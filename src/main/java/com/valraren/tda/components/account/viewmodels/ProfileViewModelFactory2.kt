/*
 * Builds ProfileViewModel2 for a ViewModelProvider. The constructor takes every dependency except
 * the logout listener, which is fixed to LogoutReasonRelay, and create passes them all on in the
 * view model's own parameter order. A requested class that ProfileViewModel2 cannot be assigned to
 * is rejected with IllegalArgumentException.
 */
package com.valraren.tda.components.account.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.ProfilePhotoContext
import app.logout.LogoutListener
import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.events.account.AccountStatusSource
import com.valraren.tda.landetec.events.logout.LogoutReasonRelay
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.mapper.ProfilePairMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

class ProfileViewModelFactory2(
    val schedulerProvider: SchedulerProvider,
    val interactor: ProfilePhotoContext,
    val mapper: ProfilePairMapper,
    val analytics: ProfileAnalytics,
    val routeFactory: RouteNavigator,
    val profileEventsObserver: AccountStatusSource,
    val crashlyticsHandler: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * LogoutReasonRelay is used as a value without being constructed, so every factory hands the
     * same single instance to the view models it creates.
     */
    val logoutEventsPublisher: LogoutListener = LogoutReasonRelay

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is ProfileViewModel2 or one of its supertypes, so a request for
        // plain ViewModel also gets a ProfileViewModel2.
        if (modelClass.isAssignableFrom(ProfileViewModel2::class.java)) {
            // The cast to T is unchecked, which the annotation on create silences. The
            // assignability test above is what makes it hold.
            return ProfileViewModel2(
                interactor,
                schedulerProvider,
                mapper,
                analytics,
                logoutEventsPublisher,
                routeFactory,
                profileEventsObserver,
                crashlyticsHandler
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
