/*
 * Maps a failure from a Retrofit call to a NetworkErrorModel and returns it already wrapped as a
 * failing stream of the type that kind selects, ready for onErrorResumeNext. All three branches
 * check the error in the same order. HTTP errors go to the injected mapper, and timeouts,
 * connection faults and missing elements get fixed codes. Anything else gets code -2 with its
 * message and the original error kept as cause.
 */
package app.network.errors

import app.network.error.getErrorMessage
import com.valraren.network.models.error.NetworkErrorModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException
import javax.net.ssl.SSLException
import retrofit2.HttpException

/** Turns a call's error into a failing Single, Observable or Completable, chosen by [kind]. */
class ErrorMapper(
    val owner: ErrorHandlingCallAdapter<*>,
    val kind: Int
) : Function<Throwable, Any> {

    /**
     * kind 0 gives a Single and 1 gives an Observable; every other value, such as 2 from
     * ErrorHandlingCallAdapter, gives a Completable.
     */
    override fun apply(error: Throwable): Any = when (kind) {
        // For example, a SocketTimeoutException becomes Single.error of a NetworkErrorModel with
        // code 504, while UnknownHostException, ConnectException and SSLException all get code -1.
        SINGLE -> when (error) {
            is HttpException -> Single.error<Any>(owner.errorWrapper.mapHttpError(error))
            is SocketTimeoutException -> Single.error<Any>(NetworkErrorModel(504))
            is UnknownHostException, is ConnectException, is SSLException -> Single.error<Any>(NetworkErrorModel(-1))
            is NoSuchElementException -> Single.error<Any>(NetworkErrorModel(204))
            else -> Single.error<Any>(
                NetworkErrorModel(-2, message = error.getErrorMessage()).initCause(error)
            )
        }
        OBSERVABLE -> when (error) {
            is HttpException -> Observable.error<Any>(owner.errorWrapper.mapHttpError(error))
            is SocketTimeoutException -> Observable.error<Any>(NetworkErrorModel(504))
            is UnknownHostException, is ConnectException, is SSLException -> Observable.error<Any>(NetworkErrorModel(-1))
            is NoSuchElementException -> Observable.error<Any>(NetworkErrorModel(204))
            else -> Observable.error<Any>(
                NetworkErrorModel(-2, message = error.getErrorMessage()).initCause(error)
            )
        }
        else -> when (error) {
            is HttpException -> Completable.error(owner.errorWrapper.mapHttpError(error))
            is SocketTimeoutException -> Completable.error(NetworkErrorModel(504))
            is UnknownHostException, is ConnectException, is SSLException -> Completable.error(NetworkErrorModel(-1))
            is NoSuchElementException -> Completable.error(NetworkErrorModel(204))
            else -> Completable.error(
                NetworkErrorModel(-2, message = error.getErrorMessage()).initCause(error)
            )
        }
    }

    /**
     * These are private copies of ErrorHandlingCallAdapter's SINGLE and OBSERVABLE values and must
     * stay equal to them, or streams get an error of the wrong type.
     */
    companion object {
        private const val SINGLE = 0
        private const val OBSERVABLE = 1
    }
}
