/*
 * Wraps the Rx adapter's result so that every Single, Observable or Completable call has its
 * errors rewritten by ErrorMapper before the injected transformer is applied. The kind constant
 * passed to ErrorMapper must match the stream type, because its result is cast to that stream's
 * resume function.
 */
package app.network.errors

import app.network.errors2.NetworkErrorMapper
import app.rx.RxManagedTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ErrorHandlingCallAdapter<R>(
    val wrappedAdapter: CallAdapter<R, Any>,
    val errorWrapper: NetworkErrorMapper,
    val criticalUpdateHandlingTransformer: RxManagedTransformer<Any>
) : CallAdapter<R, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<R>): Any =
        wrappedAdapter.adapt(call).let {
            // Error mapping runs before compose, so the transformer sees the mapped errors and not
            // the raw ones.
            when (it) {
                is Single<*> -> (it as Single<Any>).onErrorResumeNext(ErrorMapper(this, SINGLE) as Function<Throwable, Single<Any>>).compose(criticalUpdateHandlingTransformer)
                is Observable<*> -> (it as Observable<Any>).onErrorResumeNext(ErrorMapper(this, OBSERVABLE) as Function<Throwable, Observable<Any>>).compose(criticalUpdateHandlingTransformer)
                is Completable -> it.onErrorResumeNext(ErrorMapper(this, COMPLETABLE) as Function<Throwable, Completable>).compose(criticalUpdateHandlingTransformer)
                else -> {
                    // Reached for any other adapted type; CallAdapterFactory keeps Maybe and
                    // Flowable away from this adapter.
                    throw IllegalArgumentException("Trying to adapt an unknown type: ${responseType()}")
                }
            }
        }

    override fun responseType(): Type = wrappedAdapter.responseType()

    companion object {
        // ErrorMapper picks its branch from these values, and any value other than 0 or 1 gives a
        // Completable.
        const val SINGLE = 0
        const val OBSERVABLE = 1
        const val COMPLETABLE = 2
    }
}
