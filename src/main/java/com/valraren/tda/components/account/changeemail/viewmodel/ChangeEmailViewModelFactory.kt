/*
 * Creates ChangeEmailViewModel instances for ViewModelProvider. It holds the nine dependencies the
 * view model needs and passes them to its constructor in the same order.
 */
package com.valraren.tda.components.account.changeemail.viewmodel

import app.account3.AccountRepositoryHelper
import app.analytics6.AccountEventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.Validator
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import routes.RouteConfig
import app.scheduler.SchedulerProvider

class ChangeEmailViewModelFactory(
    val interactor: AccountRepositoryHelper,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val accountAnalytics: AccountEventTracker,
    val crashlyticsHandler: CrashReporter,
    val stringProvider: StringProvider,
    val forgotPasswordUrlProvider: RouteConfig,
    val validator: Validator
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, and
        // that request still returns a ChangeEmailViewModel.
        if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
            // The cast is unchecked because T is erased, so it relies on the assignability test
            // above.
            @Suppress("UNCHECKED_CAST")
            return ChangeEmailViewModel(
                interactor,
                schedulerProvider,
                routeFactory,
                iabBuilder,
                accountAnalytics,
                crashlyticsHandler,
                stringProvider,
                forgotPasswordUrlProvider,
                validator
            ) as T
        }
        // Any unrelated class is refused here instead of returning null.
        throw IllegalArgumentException("Unknown ViewModel class $modelClass")
    }
}
