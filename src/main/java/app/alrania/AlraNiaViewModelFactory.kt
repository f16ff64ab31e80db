/*
 * Supplies AlraNiaViewModel instances to ViewModelProvider. The constructor takes every dependency
 * once, and create passes them positionally into the view model, adding a location client obtained
 * from LocationClientFactory at that moment. ViewModelProvider calls create only when its store
 * holds no view model for the key, so the captured values, including the nullable reservation code
 * and title, reach one instance per store.
 */
package app.alrania

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.explore.ExploreAnalytics
import app.destination.content.SectionsMapper
import app.destination.welcome.DestinationDetailsInteractor
import app.destinations.query.DestinationsQueryBundle
import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.location.LocationClientFactory
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.alrania.viewmodels.AlraNiaViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter

class AlraNiaViewModelFactory(
    private val queryBundle: DestinationsQueryBundle,
    private val routeFactory: RouteNavigator,
    private val interactor: DestinationDetailsInteractor,
    private val sectionsMapper: SectionsMapper,
    private val schedulerProvider: SchedulerProvider,
    private val reservationCode: String?,
    private val title: String?,
    private val externalIntents: ExternalIntents,
    private val iabRouteBuilder: IabBuilder,
    private val analytics: ExploreAnalytics,
    private val iabUrlFormatter: IabUrlFormatter
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is AlraNiaViewModel or one of its supertypes,
        // such as ViewModel itself, so a request for the base class also gets this view model; the
        // as T cast is unchecked.
        if (modelClass.isAssignableFrom(AlraNiaViewModel::class.java)) {
            // createLocationClient is called on every create, so the location client is not kept
            // in the factory's fields.
            return AlraNiaViewModel(
                queryBundle,
                routeFactory,
                interactor,
                sectionsMapper,
                schedulerProvider,
                reservationCode,
                title,
                externalIntents,
                iabRouteBuilder,
                analytics,
                LocationClientFactory.createLocationClient(),
                iabUrlFormatter
            ) as T
        }
        // Any other class ends here, including a subclass of AlraNiaViewModel.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
