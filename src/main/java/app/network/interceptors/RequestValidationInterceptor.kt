/*
 * Checks each request before passing it on. The URL must rebuild into a java.net.URI, and a method
 * that requires a body must not have a body of unknown length. A failed check throws, so the chain
 * never proceeds.
 */
package app.network.interceptors

import java.net.URI
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpMethod

public class RequestValidationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().run {

            // Fails for URLs that cannot be turned into a valid URI
            url.toUrl().run { URI(protocol, host, path, null).toURL() }

            val contentLength = body?.contentLength()
            val method = method
            // contentLength is null when the request has no body, so only a present body that
            // reports -1 trips this check.
            if (contentLength == UNKNOWN_CONTENT_LENGTH &&
                HttpMethod.requiresRequestBody(method)
            ) {
                throw NullPointerException("Network request body cannot be empty for method $method")
            }
        }

        return chain.proceed(chain.request())
    }

    private companion object {
        private const val UNKNOWN_CONTENT_LENGTH = -1L
    }
}
