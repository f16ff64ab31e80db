/*
 * Builds ChangePasswordViewModel for ViewModelProvider. Five dependencies come in through the
 * constructor. The screen event tracker and the message relay are taken from shared objects
 * referenced by name, so every view model this factory creates gets the same two instances.
 */
package com.valraren.tda.components.account.presenters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics6.ScreenEventTracker
import app.messages2.MessageRelay
import app.messages2.MessageRelayImpl
import app.scheduler.SchedulerProvider
import com.valraren.authentication.AuthProvider
import com.valraren.core.validation.Validator
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

class ChangePasswordViewModelFactory(
    private val authProvider: AuthProvider,
    private val schedulerProvider: SchedulerProvider,
    private val routeNavigator: RouteNavigator,
    private val passwordValidator: Validator,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {

    private val screenEventTracker: ScreenEventTracker = ScreenEventTracker
    private val snackbarPublisher: MessageRelay = MessageRelayImpl

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes for supertypes: asking for ViewModel::class.java still yields a
        // ChangePasswordViewModel, and the unchecked cast to T then holds.
        return if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
                ChangePasswordViewModel(
                    authProvider,
                    schedulerProvider,
                    routeNavigator,
                    passwordValidator,
                    screenEventTracker,
                    snackbarPublisher,
                    crashlyticsHandler
                ) as T
            } else {
                // Any unrelated class, such as another view model, fails here instead of being
                // built.
                throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
            }
    }

}
