/*
 * Turns uncaught coroutine failures on the excursion summary screen into an error state. It is
 * installed as a context element in the view model's load coroutine and forwards each exception to
 * the handleError of the view model that created it.
 */
package com.valraren.tda.components.excursions.viewmodels

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import crash.logError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(
    errorLogger: (Throwable, String) -> Unit,
    private val viewModel: ExcursionSummaryViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    private val analyticsTracker: AnalyticsHelper? = null

    private val handler = CoroutineExceptionHandler { _, exception ->
        analyticsTracker?.logError(logError = errorLogger, throwable = exception)
        viewModel.handleError(exception)
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) =
        handler.handleException(context, exception)
}
