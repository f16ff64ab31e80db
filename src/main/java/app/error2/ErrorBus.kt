/*
 * A single app-wide error channel backed by a BehaviorRelay: each new subscriber first receives
 * the latest published DataError, and the stream never completes or errors.
 */
package app.error2

import io.reactivex.Observable

object ErrorBus : ErrorSource, ErrorSink {
    private val errorRelay = com.jakewharton.rxrelay2.BehaviorRelay.create<DataError>()

    override fun errors(): Observable<DataError> = errorRelay

    override fun publish(error: DataError) {
        errorRelay.accept(error)
    }
}
