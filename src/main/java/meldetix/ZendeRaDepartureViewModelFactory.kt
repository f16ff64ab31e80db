/*
 * Creates ZendeRaDepartureViewModel for a saved state registry owner. It passes the held
 * dependencies plus the SavedStateHandle that the base factory supplies. The crash reporter is
 * fetched from its provider on each create call rather than held. The base factory gets null
 * default arguments, so a handle starts with only restored state.
 */
package meldetix

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.search.holiday.departurepicker.interactors.DeparturePickerInteractor
import com.valraren.tda.components.search.holiday.departurepicker.mappers.MeldeTixUiMapper
import com.valraren.tda.components.search.holiday.departurepicker.mappers.MapperStabilityHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import fendavo.ZendeRaTracker
import app.scheduler.SchedulerProvider

internal class ZendeRaDepartureViewModelFactory(
    private val interactor: DeparturePickerInteractor,
    private val uiMapper: MeldeTixUiMapper,
    private val analytics: ZendeRaTracker,
    private val bubbleItemUiMapper: MapperStabilityHolder,
    private val schedulerProvider: SchedulerProvider,
    owner: SavedStateRegistryOwner
) :
    AbstractSavedStateViewModelFactory(owner, null) {
    /**
     * The cast holds only when ZendeRaDepartureViewModel is requested; every modelClass gets
     * that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val userSession = CrashReporterProvider.getCrashReporter()
        // The view model takes the bubble mapper before the tracker, the reverse of this factory's
        // constructor order.
        return ZendeRaDepartureViewModel(
            interactor,
            uiMapper,
            bubbleItemUiMapper,
            analytics,
            schedulerProvider,
            handle,
            userSession
        ) as T
    }
}
