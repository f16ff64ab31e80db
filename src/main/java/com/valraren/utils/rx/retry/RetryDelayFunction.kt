/*
 * Decides, for each error in a retryWhen error stream, whether to resubscribe after a delay or to
 * end with that error. The delay, attempt limit and retry-all flag come from the transformer, and
 * one attempt counter is shared by all errors of the same stream. With the default limit of 3, the
 * first and second errors each trigger a retry and the third error is passed through.
 */
package com.valraren.utils.rx.retry

import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableError
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class RetryDelayFunction<T : Any>(
    private val transformer: RetryTransformer<T>,
    private val retryAttempt: AtomicLong,
) : Function<Throwable, Flowable<*>> {
    @Throws(Throwable::class)
    override fun apply(throwable: Throwable): Flowable<*> {
        val retryDelay = transformer.delaySeconds
        val retryAll = transformer.retryAll
        val maxAttempts = transformer.maxAttempts
        val retryable =
             if (throwable is Retryable) (throwable as Retryable).isRetryable() else false
        // The attempt counter is advanced on every error, retryable or not
        val hasAttemptsLeft = retryAttempt.incrementAndGet() < maxAttempts
        // Emitting the attempt number after the delay makes retryWhen resubscribe, while the error
        // Flowable ends retrying with the original throwable.
        return if ((retryable || retryAll) && hasAttemptsLeft) {
            Flowable.just(
                retryAttempt.get(),
            ).delay(
                retryDelay.toLong(),
                TimeUnit.SECONDS,
                transformer.scheduler
            )
        } else FlowableError<Any>(
            Functions.justCallable(
                throwable
            )
        )
    }
}
