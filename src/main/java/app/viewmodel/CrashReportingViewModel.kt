/*
 * Gives ViewModels a coroutine exception handler that logs an uncaught throwable through logError,
 * then passes it to the subclass's onError.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import crash.logError
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class CrashReportingViewModel(
    analyticsHelper: AnalyticsHelper?,
    crashlyticsHandler: CrashReporter
) : ViewModel() {

    /**
     * Add this to a coroutine context, such as viewModelScope.launch(exceptionHandler), so
     * failures reach onError.
     */
    val exceptionHandler = ExceptionHandler(
        analyticsHelper,
        crashlyticsHandler.errorLogger,
        this
    )

    abstract fun onError(throwable: Throwable)

    class ExceptionHandler(
        private val analyticsHelper: AnalyticsHelper?,
        private val errorLogger: (Throwable, String) -> Unit,
        private val viewModel: CrashReportingViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // If analyticsHelper is null, logging is skipped but onError still runs.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            analyticsHelper?.logError(errorLogger, exception)
            viewModel.onError(exception)
        }
    }

}
