/*
 * The AndroidX base class builds a SavedStateHandle for each requested view model and passes it to
 * create. Create then builds a DestinationGuideViewModel from that handle and the dependencies
 * held here. Every view model this factory creates shares the same interactor, schedulers,
 * navigator, IAB builder, analytics and crash reporter.
 */
package guidesfactory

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

/**
 * Creates the destination guide view model with a saved state handle that starts from
 * [defaultArgs] (the fragment arguments, e.g. the reservation code).
 */
class BaseViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val interactor: DestinationAuthInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val analytics: GuideAnalytics,
    private val crashlyticsHandler: CrashReporter,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The cast to T holds because the require below only admits classes to which a
     * DestinationGuideViewModel can be assigned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // This passes for DestinationGuideViewModel or any supertype of it, such as ViewModel. Any
        // other class throws IllegalArgumentException with this message.
        require(modelClass.isAssignableFrom(DestinationGuideViewModel::class.java)) {
            "Unknown ViewModel class: $modelClass"
        }
        // A new view model is built on every call, with the handle first.
        return DestinationGuideViewModel(
            handle,
            interactor,
            schedulerProvider,
            routeFactory,
            iabBuilder,
            analytics,
            crashlyticsHandler
        ) as T
    }
}
