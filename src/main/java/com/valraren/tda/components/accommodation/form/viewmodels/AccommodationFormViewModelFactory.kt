/*
 * Lets the ViewModelProvider build AccommodationFormViewModel from dependencies held in the
 * factory's constructor. create checks the requested class and then passes the stored dependencies
 * on by name. A request for any class outside the check throws IllegalArgumentException with the
 * class in its message.
 */
package com.valraren.tda.components.accommodation.form.viewmodels

import analytics4.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.accommodation.form.interactor.AccommodationFormInteractor
import com.valraren.tda.components.accommodation.form.ui.UiStateMapper
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import launcher.SearchResultsLauncher

/**
 * Each create call builds a new view model, but all of them share these same dependency instances.
 */
class AccommodationFormViewModelFactory(
    private val interactor: AccommodationFormInteractor,
    private val schedulers: SchedulerProvider,
    private val reducer: UiStateMapper,
    private val resultsLauncher: SearchResultsLauncher,
    private val analytics: AnalyticsEvent,
    private val crashlyticsHandler: CrashReporter,
    private val routeFactory: RouteNavigator,
    private val stringProvider: StringProvider,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // True when modelClass is AccommodationFormViewModel or one of its supertypes. For
            // example, asking for ViewModel::class.java also passes, while a sibling ViewModel
            // subclass falls to the else branch and throws.
            modelClass.isAssignableFrom(AccommodationFormViewModel::class.java) -> {
                // The unchecked cast to T holds because of the class check above.
                // schedulers is not passed on.
                AccommodationFormViewModel(
                    interactor = interactor,
                    resultsLauncher = resultsLauncher,
                    reducer = reducer,
                    analytics = analytics,
                    crashlyticsHandler = crashlyticsHandler,
                    routeFactory = routeFactory,
                    stringProvider = stringProvider,
                ) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
    }
}
