/*
 * Keeps one OkHttp WebSocket, opened through the factory with the API key in the query string.
 * Open and close are synchronized, so at most one socket is held between them. Subscribe sends a
 * JSON subscribe command on that socket. Replay calls the live-tracking API in a background IO
 * coroutine.
 */
package com.valraren.tda.components.transfer.repository

import com.fasterxml.jackson.core.JsonProcessingException
import com.valraren.network.api.LiveTrackingApi
import com.valraren.network.api.module.WebSocketFactory
import com.valraren.utils.serialization.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class WebSocketClientImpl(
    private val client: WebSocketFactory,
    private val url: String,
    private val apikey: String
) : WebSocketClient {
    private var webSocket: WebSocket? = null

    @Synchronized
    override fun close() {
        webSocket?.cancel()
        webSocket = null
    }

    @Synchronized
    override fun open(listener: WebSocketListener) {
        // Repeated open calls keep the first socket and ignore the new listener until close is
        // called.
        if (webSocket == null) {
            webSocket = client.openWebSocket("$url?api_key=$apikey", listener)
        }
    }

    @Throws(JsonProcessingException::class)
    override fun subscribe(routeId: String) {
        // Before open or after close there is no socket, so nothing is sent.
        webSocket?.send(JsonUtils.toJson(Subscribe(routeId)))
    }

    override fun unsubscribe(routeId: String) {
        // Intentionally left empty.
    }

    fun replay(routeId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Failures of the replay request are ignored.
            runCatching { LiveTrackingApi.create().replay(LiveTrackingApi.Request(routeId)) }
        }
    }
}
