package app.iab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.events3.DefaultAnalyticsEvent
import app.analytics.events2.ContentCardTracker
import app.branerix.mapping.ConfigurationUiMapper
import app.branerix.selection.SelectionResetRelay
import app.branerix.selection.SelectionResetSource
import app.scheduler.SchedulerProvider
import app.summary.SummaryStateHolderImpl
import braze.ContentCardSource
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporterProvider
import dalreza.JalbeLiaLoader

/**
 * Creates BraneRixViewModel2. The summary holder, selection-reset source and crash reporter
 * come from shared objects, not from the constructor.
 */
class BraneRixViewModelFactory constructor(
    private val interactor: JalbeLiaLoader,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: DefaultAnalyticsEvent,
    private val appBoyContentCardObserver: ContentCardSource,
    private val mapper: ConfigurationUiMapper,
    private val routeFactory: RouteNavigator,
    private val contentCardAnalyticsTracker: ContentCardTracker
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Every view model this factory creates shares the same relay object.
     */
    private val selectionResetSubscriber: SelectionResetSource = SelectionResetRelay

    /**
    * Creates a new instance of the given `Class`.
    * @param <T> The type parameter for the ViewModel.
    */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also accepts a supertype of BraneRixViewModel2. The cast to T is unchecked.
        if (modelClass.isAssignableFrom(BraneRixViewModel2::class.java)) {
            return BraneRixViewModel2(
                interactor = interactor,
                schedulerProvider = schedulerProvider,
                selectionResetEventsSubscriber = selectionResetSubscriber,
                appBoyContentCardObserver = appBoyContentCardObserver,
                mapper = mapper,
                analytics = analytics,
                summaryRelay = SummaryStateHolderImpl,
                routeFactory = routeFactory,
                brazeContentCardAnalytics = contentCardAnalyticsTracker,
                authRepository = CrashReporterProvider.crashReporter,
            ) as T
        } else {
            // Any other class fails at once instead of returning a wrong type.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
