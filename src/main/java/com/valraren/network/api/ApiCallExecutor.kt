package com.valraren.network.api

import com.valraren.utils.rx.retry.RetryHandler

/**
 * Runs one suspending API call, retrying it as the given handler allows.
 */
interface ApiCallExecutor {

    suspend fun <T> execute(retryHandler: RetryHandler?, block: suspend () -> T): T
}
