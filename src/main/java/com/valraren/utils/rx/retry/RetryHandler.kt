/*
 * Declares retry callbacks with two fixed implementations: NoOpRetryHandler never asks to retry,
 * ActiveRetryHandler always does, and both ignore onAttempt and onStop.
 */
package com.valraren.utils.rx.retry

interface RetryHandler {
    fun shouldRetry(): Boolean

    fun onAttempt()

    fun onStop()

    object NoOpRetryHandler : RetryHandler {
        override fun shouldRetry(): Boolean {
            return false
        }

        override fun onAttempt() {}

        override fun onStop() {}
    }

    class ActiveRetryHandler : RetryHandler {
        override fun shouldRetry(): Boolean {
            return true
        }

        override fun onAttempt() {}

        override fun onStop() {}
    }
}
