/*
 * Coroutine exception handler, registered under the CoroutineExceptionHandler key, that passes
 * each uncaught exception and the onError callback to the analytics logError extension.
 */
package com.valraren.tda.components.auth.viewmodels.register

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import crash.logError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class AuthExceptionHandler(
    private val analyticsTracker: AnalyticsHelper?,
    private val onError: (Throwable, String) -> Unit,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // With a null analyticsTracker the exception is dropped and onError is never called.
        analyticsTracker?.logError(onError, exception)
    }
}
