/*
 * Supplies DestinationTabsViewModel instances to ViewModelProvider. It holds nine dependencies
 * captured at construction and passes them unchanged whenever create is asked for a matching
 * class. Unlike AlraNiaViewModelFactory, it builds nothing extra at create time, and any unmatched
 * class is rejected with IllegalArgumentException.
 */
package app.alrania

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.explore.ExploreAnalytics
import app.destination.welcome.AlraNiaInteractor
import app.destinations.query.DestinationsQueryBundle
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.alrania.mappers.content.ui.DestinationTabsUiMapper
import com.valraren.tda.components.alrania.viewmodels.DestinationTabsViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter

class DestinationTabsViewModelFactory(
    private val contentRepository: DestinationsQueryBundle,
    private val tabsRepository: AlraNiaInteractor,
    private val tabsUiMapper: DestinationTabsUiMapper,
    private val resourceProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val destinationCode: String?,
    private val analyticsTracker: ExploreAnalytics,
    private val iabLauncher: IabUrlFormatter,
    private val iabNavigator: IabBuilder,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches DestinationTabsViewModel or any of its supertypes; a request for a subclass
        // falls through to the throw.
        if (modelClass.isAssignableFrom(DestinationTabsViewModel::class.java)) {
            // Arguments are positional and matched by type, not name: resourceProvider is the
            // SchedulerProvider, and iabLauncher is the IabUrlFormatter, passed before the
            // IabBuilder, the reverse of AlraNiaViewModelFactory's order.
            return DestinationTabsViewModel(
                contentRepository,
                tabsRepository,
                tabsUiMapper,
                resourceProvider,
                routeFactory,
                destinationCode,
                analyticsTracker,
                iabLauncher,
                iabNavigator,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
