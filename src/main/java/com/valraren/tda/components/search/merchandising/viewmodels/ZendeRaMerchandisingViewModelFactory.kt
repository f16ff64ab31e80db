/*
 * Builds ZendeRaMerchandisingViewModel for a ViewModelProvider, passing along the interactor,
 * analytics, navigator and crash reporter it was given. A request for any other class makes create
 * throw.
 */
package com.valraren.tda.components.search.merchandising.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.events3.DefaultAnalyticsEvent
import com.valraren.tda.components.search.merchandising.interactors.ZendeRaMerchandisingInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

class ZendeRaMerchandisingViewModelFactory (
    private val interactor: ZendeRaMerchandisingInteractor,
    private val analytics: DefaultAnalyticsEvent,
    private val routeFactory: RouteNavigator,
    private val crashlyticsHandler: CrashReporter,
): ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of the view model, such as
        // ViewModel itself, and the unchecked cast to T holds in either case.
        return if (modelClass.isAssignableFrom(ZendeRaMerchandisingViewModel::class.java)) {
            ZendeRaMerchandisingViewModel(
                interactor,
                analytics,
                routeFactory,
                crashlyticsHandler
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
