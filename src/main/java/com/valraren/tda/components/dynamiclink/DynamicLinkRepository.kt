/*
 * Creates a dynamic link for a URL through the network API on the IO dispatcher and returns the
 * link string.
 */
package com.valraren.tda.components.dynamiclink

import app.dispatch5.DispatcherProvider
import com.valraren.network.api.TuiNetworkApi
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.Objects

class DynamicLinkRepository(
    private val api: TuiNetworkApi,
    private val clientProvider: DispatcherProvider
) {
    @Throws(NullPointerException::class, HttpException::class)
    suspend fun getDynamicLink(originalUrl: String): String {
        return withContext(clientProvider.ioDispatcher())  {
            // The arguments are positional: the url to shorten, then the link name.
            val response = api.createDynamicLink(originalUrl, "excursions_details")
            // A null result becomes a NullPointerException, and HTTP failures from the API call
            // propagate to the caller as declared.
            response.result
                ?: throw NullPointerException("result cannot be null check result from tdaApi.createDynamicLink(originalUrl)")
        }
    }
}
