/*
 * Creates PickupsViewModel for the Android ViewModelProvider from the dependencies passed to this
 * factory. The mapper is always PickupViewModelMapperImpl and is never supplied by the caller.
 * Unlike the search factory, this one takes no locale provider and no debounce scheduler, because
 * PickupsViewModel uses neither.
 */
package app.pickups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.excursion.pickup.PickupViewModelMapper
import app.excursion.pickup.PickupViewModelMapperImpl
import app.scheduler.SchedulerProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import excursions.pickups.PickupsRepository
import tracking.ShortlistTracker

class PickupsViewModelFactory(
        private val repository: PickupsRepository,
        private val schedulerProvider: SchedulerProvider,
        private val routeFactory: RouteNavigator,
        private val analytics:ShortlistTracker,
        private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {

    /**
     * The same object instance is passed to every PickupsViewModel built here.
     */
    private val mapper: PickupViewModelMapper = PickupViewModelMapperImpl

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check is what makes the unchecked cast below to T hold.
        if (modelClass.isAssignableFrom(PickupsViewModel::class.java)) {
            return PickupsViewModel(
                    repository,
                    schedulerProvider,
                    mapper,
                    routeFactory,
                    analytics,
                    crashlyticsHandler
            ) as T
        }
        // Thrown for any class that PickupsViewModel cannot be assigned to, so one factory cannot
        // serve other view models.
        throw IllegalArgumentException("Cannot build view model from: $modelClass")
    }
}
