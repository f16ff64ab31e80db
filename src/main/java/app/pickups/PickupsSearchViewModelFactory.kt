/*
 * Creates PickupsSearchViewModel for the Android ViewModelProvider and passes through every
 * dependency it was given. It adds PickupViewModelMapperImpl as the mapper, so callers do not
 * supply one. The debounce scheduler is injected so the delay on typed queries can run on any
 * scheduler.
 */
package app.pickups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.excursion.pickup.PickupViewModelMapper
import app.excursion.pickup.PickupViewModelMapperImpl
import app.scheduler.SchedulerProvider
import appcontext.LocaleProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import excursions.pickups.PickupsRepository
import io.reactivex.Scheduler
import tracking.ShortlistTracker

class PickupsSearchViewModelFactory(
    private val repository: PickupsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val debounceScheduler: Scheduler,
    private val localeProvider: LocaleProvider,
    private val routeFactory: RouteNavigator,
    private val analytics:ShortlistTracker,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {

    /**
     * A Kotlin object, so every view model this factory creates shares the same mapper instance.
     */
    private val mapper: PickupViewModelMapper = PickupViewModelMapperImpl

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PickupsSearchViewModel::class.java)) {
            // The unchecked cast holds because the check above ensures that T is
            // PickupsSearchViewModel or one of its supertypes.
            return PickupsSearchViewModel(
                    repository,
                    schedulerProvider,
                    mapper,
                    debounceScheduler,
                    localeProvider,
                    routeFactory,
                    analytics,
                    crashlyticsHandler
            ) as T
        }
        // Any other requested class, such as PickupsViewModel, is rejected here.
        throw IllegalArgumentException("Cannot build view model from: $modelClass")
    }
}
