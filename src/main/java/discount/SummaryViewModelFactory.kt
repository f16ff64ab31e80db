/*
 * Creates SummaryViewModel for ViewModelProvider backed by a DefaultSummarySource, built from the
 * service module's repository and a summary presenter. Unlike SummaryPricingViewModelFactory, this
 * source gets no SummaryStateHolderImpl relay. The scheduler, error-mapper, route and in-app
 * browser objects are requested on each call, while the analytics event passed to the factory is
 * shared by every view model it creates.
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
import app.branerix.summary2.DefaultSummarySource
import app.summary.SummaryPresenterFactory

class SummaryViewModelFactory(
    private val analyticsEvent: DefaultAnalyticsEvent,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The check accepts SummaryViewModel or any supertype of it, which makes the cast to T
            // hold; other classes throw IllegalArgumentException.
            modelClass.isAssignableFrom(SummaryViewModel::class.java) ->
                SummaryViewModel(
                    repository = DefaultSummarySource(
                        holidayRepository = ServiceModule.provideBraneRixRepository(),
                        summaryMapper = SummaryPresenterFactory.createSummaryPresenter()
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
