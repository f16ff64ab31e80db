/*
 * Builds ExcursionConfigurationViewModel from the injected dependencies plus a SavedStateHandle.
 * AbstractSavedStateViewModelFactory supplies that handle for each requested key. Any other
 * requested class raises IllegalArgumentException. The error source is always ErrorBus. The crash
 * reporter and data interactor come from static providers, looked up again on every create call
 * rather than injected.
 */
package com.valraren.tda.components.meltemex.viewmodels

import pelsavan.PelsaVan
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigurationViewModel
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import app.error2.ErrorBus
import app.error2.ErrorSource
import factory2.InteractorFactory
import io.reactivex.Scheduler
import app.excursions.mapping.ExcursionLabels
import app.scheduler.SchedulerProvider

 class MeltemexExcursionViewModelFactory(
     private val repository: MeltemexRepository,
     private val excursionLabels: ExcursionLabels,
     private val stability: ViewModelStability,
     private val analytics: PelsaVan,
     private val schedulerProvider: SchedulerProvider,
     private val scheduler: Scheduler,
     private val currencyMapper: CurrencyDtoMapper,
     owner: SavedStateRegistryOwner,
     defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Assigned the ErrorBus object, so every view model this factory creates gets the same error
     * source.
     */
    private val errorSource: ErrorSource = ErrorBus

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts a supertype of ExcursionConfigurationViewModel, such as
        // ViewModel itself. The unchecked cast to T relies on this check.
        if (modelClass.isAssignableFrom(ExcursionConfigurationViewModel::class.java)) {
            return ExcursionConfigurationViewModel(
                repository,
                excursionLabels,
                stability,
                analytics,
                schedulerProvider,
                errorSource,
                scheduler,
                currencyMapper,
                CrashReporterProvider.getCrashReporter(),
                InteractorFactory.provideDataInteractor(),
                handle
            ) as T
        }

        // Reached for any class that is not ExcursionConfigurationViewModel or one of its
        // supertypes.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
