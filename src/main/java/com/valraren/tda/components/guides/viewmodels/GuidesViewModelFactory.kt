/*
 * Creates GuidesViewModel through the saved-state factory, so each instance gets a
 * SavedStateHandle from the owner's registry, seeded with defaultArgs. Every other dependency,
 * including countryCode, is fixed when the factory is built and handed unchanged to each view
 * model it creates.
 */
package com.valraren.tda.components.guides.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.destination.viewmodel.AccountAuthInteractor
import app.guides.GuideAnalytics
import app.scheduler.SchedulerProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.Logger2

class GuidesViewModelFactory(
    private val interactor: AccountAuthInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val countryCode: String?,
    private val analytics: GuideAnalytics,
    private val logUtils: Logger2,
    private val crashlyticsHandler: CrashReporter,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The check passes for GuidesViewModel or any class it extends, such as ViewModel itself.
        // Any other class throws IllegalArgumentException with the message below.
        require(modelClass.isAssignableFrom(GuidesViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }

        // The handle argument is the one created by AbstractSavedStateViewModelFactory for this
        // key, and the check above makes the cast to T hold.
        return GuidesViewModel(
            handle,
            interactor,
            schedulerProvider,
            routeFactory,
            iabBuilder,
            countryCode,
            analytics,
            logUtils,
            crashlyticsHandler
        ) as T
    }
}
