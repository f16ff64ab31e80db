package com.valraren.tda.data.network.interceptors

import app.auth.AuthStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that will add an auth header if a token exists. If it doesn't exist then no
 * header is added.
 */
internal class OptionalAuthorizationInterceptor(private val authManager: AuthStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The optionalAuthorization marker is always removed. The auth header is added only when a
        // token exists; otherwise the request goes out without one.
        return if (chain.request().header("optionalAuthorization") != null) {
            val request = chain.request().newBuilder()
                .removeHeader("optionalAuthorization")
            authManager.getToken()?.let {
                request.header(it.authenticationType.authHeaderName, it.token)
            }
            chain.proceed(request.build())
        } else chain.proceed(chain.request())
    }
}
