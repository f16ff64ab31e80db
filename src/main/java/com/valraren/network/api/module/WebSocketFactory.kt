/*
 * Opens a WebSocket on a fresh OkHttpClient built for each call. The client has 100-second
 * timeouts, no retry on connection failure, and no interceptors, cache or pinning.
 */
package com.valraren.network.api.module

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketFactory {
    /**
     * OkHttp's newWebSocket returns at once and connects asynchronously, reporting events to the
     * listener.
     */
    fun openWebSocket(url: String, listener: WebSocketListener): WebSocket {
        return OkHttpClient().newBuilder()
            .connectTimeout(ONE_HUNDRED, TimeUnit.SECONDS)
            .writeTimeout(ONE_HUNDRED, TimeUnit.SECONDS)
            .readTimeout(ONE_HUNDRED, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build()
            .newWebSocket(
                Request.Builder().url(url).build(),
                listener
            )
    }

    companion object {
        private const val ONE_HUNDRED = 100L
    }
}
