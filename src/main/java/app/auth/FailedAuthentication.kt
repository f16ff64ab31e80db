/*
 * Throwable carrying an HTTP status code, retryable only for statuses isRetryableStatus accepts.
 */
package app.auth

import com.valraren.utils.rx.retry.Retryable

data class FailedAuthentication(
    val statusCode: Int,
    override val message: String?
) : Throwable(), Retryable {
    override fun isRetryable(): Boolean = statusCode.isRetryableStatus()
}
