/*
 * A call adapter that keeps the Call type and wraps each call in NetworkErrorCall; Retrofit reads
 * responseType to pick the body converter.
 */
package app.network

import app.network.errors2.NetworkErrorMapper
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class NetworkErrorCallAdapter<R>(
    private val responseType: Type,
    private val networkErrorWrapper: NetworkErrorMapper
) : CallAdapter<R, Any> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): Call<R> = NetworkErrorCall(call, networkErrorWrapper)
}
