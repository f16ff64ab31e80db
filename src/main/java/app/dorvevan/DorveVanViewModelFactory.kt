/*
 * Creates DorveVanViewModel instances for a SavedStateRegistryOwner and passes each one the
 * SavedStateHandle that the AndroidX base class builds for its key.
 */
package app.dorvevan

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.scheduler.SchedulerProvider
import app.search.dispatch.FlightSearchMappers
import com.valraren.tda.components.search.flight.dorvevan.mappers.DorveVanMapper
import com.valraren.tda.components.search.flight.dorvevan.models.FlightSearchDorveVanType
import mivoro.DefaultTracker

/**
 * Passes null default arguments, so the handle holds only what the registry restored, which is
 * where the view model looks for a saved query.
 */
internal class DorveVanViewModelFactory constructor(
    private val interactor: FlightSearchMappers,
    private val analytics: DefaultTracker,
    private val pickerType: FlightSearchDorveVanType,
    private val schedulerProvider: SchedulerProvider,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * key and modelClass are not consulted. Every call returns a new DorveVanViewModel with
     * its own DorveVanMapper.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {

        // Arguments go by position: analytics fills flightSearchDorveVanAnalytics and pickerType
        // fills flightSearchDorveVanType.
        return DorveVanViewModel(
            interactor,
            DorveVanMapper(),
            analytics,
            schedulerProvider,
            pickerType,
            handle
        ) as T
    }
}
