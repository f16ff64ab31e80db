/*
 * Runs a suspend block and, if it throws an Exception, passes recovery to an optional
 * RetryHandler. With no handler, or when neither the exception reports itself retryable nor the
 * handler asks to retry, the original exception is rethrown unchanged.
 */
package com.valraren.tda.data.network

import com.valraren.network.api.ApiCallExecutor
import com.valraren.tda.data.network.retry.retry
import com.valraren.utils.rx.retry.RetryHandler
import com.valraren.utils.rx.retry.Retryable

internal class ApiCallExecutorImpl : ApiCallExecutor {

    override suspend fun <T> execute(retryHandler: RetryHandler?, block: suspend () -> T): T {
        return try {
            block()
        } catch (e: Exception) {
            if (retryHandler == null) {
                throw e
            }
            if ((e is Retryable && e.isRetryable()) || retryHandler.shouldRetry()) {
                retryHandler.onStop()
                retryHandler.onAttempt()
                // A null result from retry rethrows the first failure rather than returning null.
                retry(3, 5000L) {
                    block()
                } ?: throw e
            } else throw e
        }
    }

}
