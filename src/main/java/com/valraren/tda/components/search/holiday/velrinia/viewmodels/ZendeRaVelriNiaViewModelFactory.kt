/*
 * Creates ZendeRaVelriNiaViewModel through AbstractSavedStateViewModelFactory, which supplies a
 * SavedStateHandle scoped to owner and seeded from defaultArgs. The dependencies given to the
 * factory are handed to every view model it creates, while the crash reporter is read from
 * CrashReporterProvider at each creation.
 */
package com.valraren.tda.components.search.holiday.velrinia.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.destination.DestinationExpanderHolder
import app.scheduler.SchedulerProvider
import app.search.velrinia.ZendeRaDestinationFilter
import app.search.velrinia.ZendeRaDestinationLoader
import app.search.velrinia.ZendeRaDestinationUiMapper
import com.valraren.tda.components.search.holiday.velrinia.analytics.DestinationSearchAnalytics
import com.valraren.tda.data.auth.CrashReporterProvider
import holiday.velrinia.HolidayDestinationRepository

@Suppress("LongParameterList")
class ZendeRaVelriNiaViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val interactor: HolidayDestinationRepository,
    private val selectedDestinationsHelper: ZendeRaDestinationFilter,
    private val uiModelsMapper: ZendeRaDestinationUiMapper,
    private val selectionHelper: ZendeRaDestinationLoader,
    private val expansionMapper: DestinationExpanderHolder,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: DestinationSearchAnalytics
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * isAssignableFrom accepts the view model's own class or any of its supertypes, so a request
     * for ViewModel::class.java also yields a ZendeRaVelriNiaViewModel, and the unchecked cast to
     * T then holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = if (modelClass.isAssignableFrom(ZendeRaVelriNiaViewModel::class.java)) {
        // handle comes from the base factory for this key, so the saved selection and query live
        // in the registry of owner.
        ZendeRaVelriNiaViewModel(
            interactor = interactor,
            selectedDestinationsHelper = selectedDestinationsHelper,
            uiModelsMapper = uiModelsMapper,
            selectionHelper = selectionHelper,
            expansionMapper = expansionMapper,
            schedulerProvider = schedulerProvider,
            analytics = analytics,
            savedStateHandle = handle,
            session = CrashReporterProvider.crashReporter
        ) as T
    } else {
        // Any other class, such as an unrelated ViewModel subclass, ends here.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
