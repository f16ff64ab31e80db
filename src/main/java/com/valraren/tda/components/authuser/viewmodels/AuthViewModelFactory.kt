/*
 * Supplies AuthViewModel to ViewModelProvider, passing along its eleven injected collaborators
 * plus the BookingChangeBus instance as the booking publisher. create is the only entry point, and
 * it fails for any class that AuthViewModel cannot stand in for.
 */
package com.valraren.tda.components.authuser.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valraren.tda.components.auth.viewmodels.AuthErrorStateMapper
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import app.marker6.ModuleMarker
import app.auth.ui.AuthLinkNavigator
import app.auth.ui.AuthQueryBuilder
import app.syvitor.SyviTorTracker
import app.scheduler.SchedulerProvider
import auth.weblink.ForgotPasswordWeblinkResolver
import com.valraren.tda.landetec.events.login.LoginTask
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.auth.interactor.AuthInteractor

class AuthViewModelFactory(
    private val interactor: AuthInteractor,
    private val routeFactory: RouteNavigator,
    private val authenticationErrorMapper: AuthErrorStateMapper,
    private val userAuthMapper: ModuleMarker,
    private val authFieldsUtils: AuthQueryBuilder,
    private val loginMarketOperation: LoginTask,
    private val schedulerProvider: SchedulerProvider,
    private val authOpenLink: AuthLinkNavigator,
    private val countryHelper: ForgotPasswordWeblinkResolver,
    private val authenticationAnalytics: SyviTorTracker,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {

    /**
     * Not a constructor parameter: every view model this factory creates gets the same
     * BookingChangeBus reference.
     */
    val bookingEventsPublisher: BookingChangeListener = BookingChangeBus

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is AuthViewModel or one of its supertypes, so a
        // request for AuthFormViewModel or ViewModel also gets an AuthViewModel.
        if (modelClass.isAssignableFrom(AuthViewModel::class.java)) {
            // Argument order must match AuthViewModel's constructor, which puts
            // bookingEventsPublisher fourth.
            @Suppress("UNCHECKED_CAST")
            return AuthViewModel(
                interactor,
                routeFactory,
                authenticationErrorMapper,
                bookingEventsPublisher,
                userAuthMapper,
                authFieldsUtils,
                loginMarketOperation,
                schedulerProvider,
                authOpenLink,
                countryHelper,
                authenticationAnalytics,
                crashlyticsHandler
            ) as T
        }
        // Any other class, such as an unrelated ViewModel subclass, ends here.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
