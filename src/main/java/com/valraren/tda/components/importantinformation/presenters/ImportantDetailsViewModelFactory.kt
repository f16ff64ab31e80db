/*
 * Creates ImportantDetailsViewModel with its collaborators and a SavedStateHandle supplied by
 * AbstractSavedStateViewModelFactory. That handle is seeded from defaultArgs, which is how the
 * "reservationCode" and "id" values reach loadDetails.
 */
package com.valraren.tda.components.importantinformation.presenters

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.analytics10.AnalyticsTracker
import app.auth.interactor.AuthInteractor
import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter

class ImportantDetailsViewModelFactory(
    private val interactor: AuthInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val analyticsTracker: AnalyticsTracker,
    private val sharingUtils: ExternalIntents,
    private val crashlytics: CrashReporter,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        /**
         * The key is ignored; each call builds a new view model around the handle given for that
         * request.
         */
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // Any class that cannot hold an ImportantDetailsViewModel causes an
            // IllegalArgumentException with this message.
            require(modelClass.isAssignableFrom(ImportantDetailsViewModel::class.java)) {
                "Unknown ViewModel class: $modelClass"
            }
            // The factory's field schedulerProvider maps to the constructor's scheduleProvider,
            // and crashlytics maps to crashlyticsHandler.
            return ImportantDetailsViewModel(
                interactor = interactor,
                scheduleProvider = schedulerProvider,
                routeFactory = routeFactory,
                iabBuilder = iabBuilder,
                importantInfoAnalytics = analyticsTracker,
                sharingUtils = sharingUtils,
                savedStateHandle = handle,
                crashlyticsHandler = crashlytics
            ) as T
        }
    }
