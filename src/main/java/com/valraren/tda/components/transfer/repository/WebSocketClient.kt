/*
 * Declares a route-tracking WebSocket client with four steps: open with a listener, subscribe or
 * unsubscribe route ids, then close. Subscribe may throw a JSON processing error.
 */
package com.valraren.tda.components.transfer.repository

import com.fasterxml.jackson.core.JsonProcessingException
import okhttp3.WebSocketListener

interface WebSocketClient {

    fun open(listener: WebSocketListener)

    @Throws(JsonProcessingException::class)
    fun subscribe(routeId: String)

    fun unsubscribe(routeId: String)

    fun close()
}
