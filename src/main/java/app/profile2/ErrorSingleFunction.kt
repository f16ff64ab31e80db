package app.profile2

import io.reactivex.Single
import io.reactivex.functions.Function

// Ignores the incoming throwable and emits the stored error instead.
class ErrorSingleFunction<T>(private val error: Throwable) : Function<Throwable, Single<T>> {
    /**
     * The throwable argument is never read, and only the constructor's error is used.
     */
    override fun apply(throwable: Throwable): Single<T> = Single.error(error)
}
