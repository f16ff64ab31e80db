/*
 * Adds a key query parameter to every request whose URL lacks one or has it blank, then sends the
 * rebuilt request down the chain.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor : Interceptor {

    private val API_KEY = "YOUR_API_KEY"

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val httpUrl = original.url.newBuilder()
        val param = original.url.queryParameter("key");

        // A non-blank key already in the URL is kept unchanged.
        if (param.isNullOrBlank()) {
            httpUrl.setQueryParameter("key", API_KEY)
        }
        val requestBuilder = original.newBuilder().url(httpUrl.build())
        val request = requestBuilder.build()

        return chain.proceed(request);
    }
}
