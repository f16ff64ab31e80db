package com.valraren.utils.rx.retry

import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicLong

/**
 * Wires the attempt counter into the error stream handled by RetryDelayFunction.
 */
class RetryErrorsFunction<T : Any>(private val transformer: RetryTransformer<T>) :
    kotlin.jvm.functions.Function1<Flowable<Throwable?>, Flowable<*>> {
    override fun invoke(throwableInstance: Flowable<Throwable?>): Flowable<*> {
        // A fresh counter for each invoke, so separate error streams never share attempts.
        val retryAttempt = AtomicLong()

        return throwableInstance.k(
            RetryDelayFunction<T>(transformer, retryAttempt),
            Flowable.bufferSize(), Flowable.bufferSize()
        )
    }
}
