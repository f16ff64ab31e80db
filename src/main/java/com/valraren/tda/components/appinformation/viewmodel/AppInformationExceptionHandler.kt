/*
 * Acts as a coroutine exception handler for the licence screen. An uncaught failure is first
 * logged through analytics and then shown as a retryable error in the view model's state.
 */
package com.valraren.tda.components.appinformation.viewmodel

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import crash.logError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AppInformationExceptionHandler(
    private val analytics: AnalyticsHelper?,
    private val onError: (Throwable, String) -> Unit,
    private val viewModel: OpenSourceLicenceViewModel,
    private val onRetry: () -> Unit,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // When analytics is null, logging is skipped, but the error state below is still set.
        analytics?.logError(onError, exception)

        // Replaces any loading state, so the screen offers retry; the retry runs onRetry.
        viewModel.stateLiveData.setError(ErrorState.RetryableError(RetryAction(onRetry)))
    }
}
