/*
 * Acts as a coroutine exception handler that passes uncaught exceptions, with the callback, to
 * logError.
 */
package com.valraren.tda.components.shortlist.viewmodel

import crash.logError
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AnalyticsExceptionHandler(private val analytics: AnalyticsHelper?, private val exceptionCallback: (Throwable, String) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // With a null analytics helper the exception is dropped, and neither logError nor the
        // callback runs.
        analytics?.let { logError(it, exceptionCallback, exception) }
    }
}
