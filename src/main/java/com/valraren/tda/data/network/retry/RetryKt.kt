/*
 * Runs block up to attempts times, logging and waiting delayMillis after each failure; the last
 * try's exception reaches the caller, and attempts below 2 mean just one try.
 */
package com.valraren.tda.data.network.retry

import com.valraren.utils.LoggerProvider
import kotlinx.coroutines.delay

suspend fun <T> retry(
    attempts: Int,
    delayMillis: Long,
    block: suspend () -> T
): T {
    repeat(attempts - 1) {
        try {
            return block()
        } catch (e: Exception) {
            LoggerProvider.getLogger().logError("Api retry error", e)
            delay(delayMillis)
        }
    }
    return block()
}
