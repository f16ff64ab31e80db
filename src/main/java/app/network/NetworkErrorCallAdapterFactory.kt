/*
 * Retrofit consults this factory for each service method's return type. It claims only methods
 * returning Call, attaching the shared NetworkErrorMapper to them.
 */
package app.network

import app.network.errors2.NetworkErrorMapper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class NetworkErrorCallAdapterFactory(
    private val networkErrorWrapper: NetworkErrorMapper
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for non-Call return types.
        if (getRawType(returnType) != Call::class.java) return null
        require(returnType is ParameterizedType) {
            "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>"
        }
        if (returnType.actualTypeArguments.size < 0) {
            throw IllegalArgumentException("resource must have at least one parameter")
        }
        // For Call<? extends Foo> the upper bound Foo becomes the response type; for Call<Foo> it
        // is Foo itself.
        val upperBound = getParameterUpperBound(0, returnType)
        return NetworkErrorCallAdapter<Any?>(upperBound, networkErrorWrapper)
    }
}
