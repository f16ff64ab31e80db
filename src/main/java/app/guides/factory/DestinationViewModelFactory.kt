/*
 * Creates DestinationGuideViewModel instances through the saved-state ViewModel machinery.
 * AbstractSavedStateViewModelFactory supplies a SavedStateHandle tied to owner and seeded with
 * defaultArgs. create passes that handle, together with the injected interactor, scheduler,
 * navigation, analytics and crash reporter, into the view model. Requests for any other class
 * throw.
 */
package app.guides.factory

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.destination.viewmodel.DestinationAuthInteractor
import app.guides.GuideAnalytics
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.guides.uimodels.destination.DestinationGuideViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter

class DestinationViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    val guidesInteractor: DestinationAuthInteractor,
    val scheduler: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val iabRoute: IabBuilder,
    val repository: GuideAnalytics,
    val crashlyticsHandler: CrashReporter
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The repository field holds a GuideAnalytics and is passed as the view model's analytics
     * argument.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom is true when modelClass is DestinationGuideViewModel or one of its
        // supertypes, so the unchecked cast to T holds in those cases.
        if (modelClass.isAssignableFrom(DestinationGuideViewModel::class.java)) {
            return DestinationGuideViewModel(
                savedStateHandle = handle,
                interactor = guidesInteractor,
                schedulerProvider = scheduler,
                routeFactory = routeFactory,
                iabBuilder = iabRoute,
                analytics = repository,
                crashlyticsHandler = crashlyticsHandler
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
