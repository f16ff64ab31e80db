package com.valraren.utils.rx.retry

/**
 * Used to determine which errors are worthy to retry.
 */
interface Retryable {
    /**
     * Only matters when retryAll is false; by default every error is retried.
     */
    fun isRetryable(): Boolean
}
