/*
 * Adds the tui-app-country header to each request that lacks it or carries an empty value, filling
 * it from SessionStorage.getUserId(). A request that already has a non-empty value passes through
 * unchanged.
 */
package app.network.interceptors

import app.session2.SessionStorage
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

public class CountryHeaderInterceptor constructor(
    @JvmField val countryProvider: SessionStorage
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val country = chain.request().header(HEADER_COUNTRY)
        if (country.isNullOrEmpty()) {
            requestBuilder.header(
                HEADER_COUNTRY,
                countryProvider.getUserId()
            )
        }
        return chain.proceed(requestBuilder.build())
    }

    private companion object {
        const val HEADER_COUNTRY = "tui-app-country"
    }
}
