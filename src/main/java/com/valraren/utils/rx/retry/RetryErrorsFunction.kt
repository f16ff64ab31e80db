package com.valraren.utils.rx.retry

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.atomic.AtomicLong

/**
 * Wires the attempt counter into the error stream handled by RetryDelayFunction.
 */
class RetryErrorsFunction<T : Any>(private val transformer: RetryTransformer<T>) :
    Function<Flowable<Throwable>, Publisher<*>> {
    override fun apply(throwableInstance: Flowable<Throwable>): Publisher<*> {
        // A fresh counter for each call, so separate error streams never share attempts.
        val retryAttempt = AtomicLong()

        return throwableInstance.flatMap(
            RetryDelayFunction<T>(transformer, retryAttempt),
            false, Flowable.bufferSize(), Flowable.bufferSize()
        )
    }
}
