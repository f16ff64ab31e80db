/*
 * Builds the ticket selection view model for the meltemex screens from a saved-state-aware
 * factory. The constructor takes the interactor, two collaborators and the saved-state owner with
 * its default arguments. When the framework calls create, those collaborators are handed on
 * together with the SavedStateHandle it supplies. Only ExcursionTicketsSelectionViewModel, or a
 * class that it can be assigned to, can be created.
 */
package com.valraren.tda.components.meltemex.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.meltemex.helpers.ChildPassengerMatcher
import com.valraren.tda.components.meltemex.interactor.TicketSelectionInteractor
import com.valraren.tda.data.auth.CrashReporterProvider
import excursions.navigation.ExcursionActionHandler
import pelsavan.PelsaVan

class MeltemexViewModelFactory constructor(
    private val interactor: TicketSelectionInteractor,
    private val meltemexRepository: PelsaVan,
    private val pricingRepository: ExcursionActionHandler,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * ChildPassengerMatcher is referenced by name as a single shared instance, not built per
     * factory.
     */
    private val helper = ChildPassengerMatcher

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // meltemexRepository is passed as analytics and pricingRepository as navigationHandler.
        // The cast to T holds because modelClass was checked to accept this type.
        return if (modelClass.isAssignableFrom(ExcursionTicketsSelectionViewModel::class.java)) {
            ExcursionTicketsSelectionViewModel(
                interactor = interactor,
                analytics = meltemexRepository,
                meltemexProductMatcher = helper,
                crashReporter = CrashReporterProvider.getCrashReporter(),
                navigationHandler = pricingRepository,
                savedStateHandle = handle
            ) as T
        } else {
            // Any other requested class fails here instead of returning a wrong model.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
