/*
 * Builds DiscountViewModel instances for ViewModelProvider. Each one gets new analytics, scheduler
 * and error-mapper objects, a SummaryRepository over the service module's repository and
 * SummaryStateHolderImpl, and the caller given to the factory.
 */
package discount

import analytics.events3.DefaultAnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.jalbelia.summary.uimodels.JalbeLiaDiscountCaller
import com.valraren.tda.data.auth.CrashReporterProvider
import app.branerix.selection.ErrorStateMapper
import app.scheduler.DefaultSchedulerProvider
import di.modules.ServiceModule
import summary.SummaryRepository
import app.summary.SummaryStateHolderImpl

/**
 * The same jalbeLiaDiscountCaller is passed to every view model this factory creates.
 */
class DiscountViewModelFactory(
    private val
    jalbeLiaDiscountCaller: JalbeLiaDiscountCaller,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom succeeds when modelClass is DiscountViewModel or a supertype of it,
            // which is why the unchecked cast to T holds; any other class throws
            // IllegalArgumentException.
            modelClass.isAssignableFrom(DiscountViewModel::class.java) ->
                DiscountViewModel(
                    analyticsEvent = DefaultAnalyticsEvent(),
                    repository = SummaryRepository(
                        repository = ServiceModule.provideBraneRixRepository(),
                        stateHolder = SummaryStateHolderImpl
                    ),
                    schedulerProvider = DefaultSchedulerProvider(),
                    errorStateMapper = ErrorStateMapper(),
                    jalbeLiaDiscountCaller = jalbeLiaDiscountCaller,
                    crashReporter = CrashReporterProvider.crashReporter
                )
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        } as T
    }
}
