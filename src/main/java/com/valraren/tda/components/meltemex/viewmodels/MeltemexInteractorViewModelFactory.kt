/*
 * Builds ExcursionSummaryViewModel from the injected interactor, repository, mapper and navigation
 * helpers, plus a SavedStateHandle. AbstractSavedStateViewModelFactory supplies that handle for
 * each requested key. The discount events source is always DiscountEventsBus. The string provider
 * and crash reporter come from static holders, looked up on each create call. Requests for any
 * other class raise IllegalArgumentException.
 */
package com.valraren.tda.components.meltemex.viewmodels

import pelsavan.PelsaVan
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.excursions.mappers.MeltemexSummaryMapper
import com.valraren.tda.components.excursions.viewmodels.ExcursionSummaryViewModel
import com.valraren.tda.components.meltemex.interactor.MeltemexSummaryInteractor
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import app.meltemex.discount.DiscountEventsBus
import app.meltemex.discount.DiscountEventsSource
import app.meltemex.discount.DiscountNavigation
import excursions.navigation.ExcursionActionHandler
import app.scheduler.SchedulerProvider

class MeltemexInteractorViewModelFactory(
    private val interactor: MeltemexSummaryInteractor,
    private val tracker: PelsaVan,
    private val schedulerProvider: SchedulerProvider,
    private val excursionActionHandler: ExcursionActionHandler,
    private val discountNavigation: DiscountNavigation,
    private val repository: MeltemexRepository,
    private val mapper: MeltemexSummaryMapper,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Assigned the DiscountEventsBus object, so every summary view model built here gets the same
     * discount events source.
     */
    private val discountEventsSource: DiscountEventsSource = DiscountEventsBus

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The check passes for ExcursionSummaryViewModel or any supertype of it. The unchecked
        // cast to T below depends on it.
        if (modelClass.isAssignableFrom(ExcursionSummaryViewModel::class.java)) {
            // The string provider and crash reporter are fetched at this point, so each new view
            // model gets whatever ResourceHolder and CrashReporterProvider return at creation
            // time.
            return ExcursionSummaryViewModel(
                interactor,
                tracker,
                schedulerProvider,
                excursionActionHandler,
                discountNavigation,
                discountEventsSource,
                ResourceHolder.getStringProvider(),
                repository,
                mapper,
                CrashReporterProvider.getCrashReporter(),
                handle
            ) as T
        }

        // Thrown for any class that is not ExcursionSummaryViewModel or one of its supertypes.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
