/*
 * Adds delayed retries to a Single. It converts the Single to a Flowable, wraps it in a retryWhen
 * driven by RetryErrorsFunction, and converts it back. The attempt limit and retry-all flag always
 * take the companion defaults, and only the delay and scheduler come from the constructor.
 */
package com.valraren.utils.rx.retry

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.internal.operators.flowable.FlowableRetryWhen
class RetryTransformer<T : Any>(val delaySeconds: Int, val scheduler: Scheduler) :
    SingleTransformer<T, T> {
    val maxAttempts: Int = DEFAULT_MAX_ATTEMPTS
    val retryAll: Boolean = DEFAULT_RETRY_ALL

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return Single.fromPublisher(FlowableRetryWhen(upstream.toFlowable(), RetryErrorsFunction<T>(this)))
    }

    companion object {
        const val DEFAULT_MAX_ATTEMPTS: Int = 3
        const val DEFAULT_RETRY_ALL: Boolean = true
    }
}
