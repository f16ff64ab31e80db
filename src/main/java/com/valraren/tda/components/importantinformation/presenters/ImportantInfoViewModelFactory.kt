/*
 * Builds ImportantInfoViewModel for a saved-state owner, passing the handle from
 * AbstractSavedStateViewModelFactory. That handle is seeded from defaultArgs, so the fragment's
 * "reservationCode" argument reaches the view model.
 */
package com.valraren.tda.components.importantinformation.presenters

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.analytics10.AnalyticsTracker
import app.auth.interactor.DefaultAuthInteractor
import app.scheduler.SchedulerProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter

class ImportantInfoViewModelFactory(
    private val interactor: DefaultAuthInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val analyticsTracker: AnalyticsTracker,
    private val crashlytics: CrashReporter,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The key is not used, and each call constructs a new view model.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // An unsupported modelClass throws IllegalArgumentException naming that class.
        require(modelClass.isAssignableFrom(ImportantInfoViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }
        // The schedulerProvider field maps to the constructor's scheduler, and crashlytics maps to
        // crashlyticsHandler.
        return ImportantInfoViewModel(
            interactor = interactor,
            scheduler = schedulerProvider,
            routeFactory = routeFactory,
            importantInfoAnalytics = analyticsTracker,
            savedStateHandle = handle,
            crashlyticsHandler = crashlytics
        ) as T
    }
}
