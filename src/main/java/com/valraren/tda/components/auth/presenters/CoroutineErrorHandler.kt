/*
 * Coroutine context element that receives uncaught coroutine exceptions. When an analytics logger
 * is present, it passes the logger, the onError callback and the exception to logError.
 */
package com.valraren.tda.components.auth.presenters

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import crash.logError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(
    private val analyticsLogger: AnalyticsHelper?,
    private val onError: (Throwable, String) -> Unit
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // With a null logger the exception is dropped, with no logging and no callback.
        if (analyticsLogger != null) {
            logError(analyticsLogger, onError, exception)
        }
    }
}
