/*
 * Creates SummaryViewModel for ViewModelProvider with a RelaySummarySource, which reads from the
 * service module's repository and is also given SummaryStateHolderImpl as its relay. Apart from
 * that source it wires the same collaborators as SummaryViewModelFactory. The analytics event
 * passed in is shared by every view model it creates, while the scheduler and error-mapper objects
 * are new on each call.
 */
package discount

import analytics.events3.DefaultAnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.data.auth.CrashReporterProvider
import app.branerix.selection.ErrorStateMapper
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import di.modules.ServiceModule
import app.branerix.summary2.RelaySummarySource
import app.summary.SummaryPresenterFactory
import app.summary.SummaryStateHolderImpl

class SummaryPricingViewModelFactory(
    private val analyticsEvent: DefaultAnalyticsEvent,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Only a request for SummaryViewModel or one of its supertypes is served, so the cast
            // to T holds; any other class throws IllegalArgumentException.
            modelClass.isAssignableFrom(SummaryViewModel::class.java) ->
                SummaryViewModel(
                    repository = RelaySummarySource(
                        holidayRepository = ServiceModule.provideBraneRixRepository(),
                        summaryMapper = SummaryPresenterFactory.createSummaryPresenter(),
                        summaryRelay = SummaryStateHolderImpl
                    ),
                    schedulerProvider = DefaultSchedulerProvider(),
                    navigator = RouteFactoryModule.createRouteFactory(),
                    interactor = IabRoutingModule.provideIabRoute(),
                    errorStateMapper = ErrorStateMapper(),
                    analyticsEvent = analyticsEvent,
                    urlFormatter = IabRoutingModule.provideIabNavigator(),
                    crashReporter = CrashReporterProvider.crashReporter
                )
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        } as T
    }
}
