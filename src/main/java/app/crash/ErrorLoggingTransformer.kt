/*
 * One instance can be passed to compose on Completable, Flowable, Observable or Single chains, and
 * each overload adds the same error hook. A stream that succeeds passes with no logging; nothing
 * is retried or replaced.
 */
package app.crash

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import crash.logError
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * Logs every error passing through the stream (through [logError]) and lets it continue
 * downstream unchanged.
 */
class ErrorLoggingTransformer<T>(
    val analytics: AnalyticsHelper,
    val crashlyticsLogger: (throwable: Throwable, message: String) -> Unit,
) : CompletableTransformer, FlowableTransformer<T, T>, ObservableTransformer<T, T>,
    SingleTransformer<T, T> {

    /**
     * Hands the helper and crash logger held by this transformer, with the throwable, to logError.
     */
    private fun log(throwable: Throwable) = logError(analytics, crashlyticsLogger, throwable)

    /**
     * doOnError only observes the error: it is neither swallowed nor replaced, so the subscriber
     * still gets onError.
     */
    override fun apply(upstream: Completable): CompletableSource = upstream.doOnError(::log)

    /**
     * As for Completable; items are emitted untouched.
     */
    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.doOnError(::log)

    /**
     * As for Completable; items are emitted untouched.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.doOnError(::log)

    /**
     * As for Completable; the success value is untouched.
     */
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.doOnError(::log)
}
