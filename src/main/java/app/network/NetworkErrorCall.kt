/*
 * Wraps a Retrofit Call so that asynchronous failures reach the caller as errors produced by
 * NetworkErrorMapper. enqueue gives the delegate a NetworkErrorCallback. That callback passes
 * successful responses through unchanged. It turns every other response, and every transport
 * failure, into an onFailure carrying the mapper's fromThrowable result. It reports all outcomes
 * against the wrapper rather than the delegate. Synchronous execute skips the mapping.
 */
package app.network

import app.network.errors2.NetworkErrorMapper
import java.io.IOException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class NetworkErrorCall<T>(
    val delegate: Call<T>,
    val networkErrorWrapper: NetworkErrorMapper
) : Call<T> {

    override fun execute(): Response<T> = delegate.execute()

    override fun enqueue(callback: Callback<T>) =
        delegate.enqueue(NetworkErrorCallback(callback, this))

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    /**
     * The clone wraps a fresh delegate clone with the same mapper, so the copy keeps the error
     * mapping.
     */
    override fun clone(): Call<T> = NetworkErrorCall(delegate.clone(), networkErrorWrapper)

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    private class NetworkErrorCallback<T>(
        private val callback: Callback<T>,
        private val networkErrorCall: NetworkErrorCall<T>
    ) : Callback<T> {

        override fun onFailure(call: Call<T>, t: Throwable) {
            callback.onFailure(
                networkErrorCall,
                networkErrorCall.networkErrorWrapper.fromThrowable(t)
            )
        }

        override fun onResponse(call: Call<T>, response: Response<T>) =
            if (response.isSuccessful) {
                callback.onResponse(this.networkErrorCall, response)
            } else if (this.networkErrorCall.delegate.isCanceled) {
                callback.onFailure(
                    networkErrorCall,
                    networkErrorCall.networkErrorWrapper.fromThrowable(IOException("Cancelled"))
                )
            } else {
                callback.onFailure(
                    networkErrorCall,
                    networkErrorCall.networkErrorWrapper.fromThrowable(HttpException(response))
                )
            }
    }
}
