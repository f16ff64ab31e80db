/*
 * Coroutine exception handler that reports an uncaught failure and turns it into an Error state on
 * the owning view model.
 */
package com.valraren.tda.components.search.merchandising.viewmodels

import crash.logError
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ViewModelExceptionHandler (
    private val analytics: AnalyticsHelper?,
    private val errorLogger: (Throwable, String) -> Unit,
    private val viewModel: ZendeRaMerchandisingViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Reporting is skipped when analytics is null, but the Error state below is still set.
        analytics?.run {
            logError(errorLogger, exception)
        }

        viewModel._uiState.value = ZendeRaMerchandisingUiState.Error(exception)
    }
}
