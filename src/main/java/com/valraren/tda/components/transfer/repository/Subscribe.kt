/*
 * Defines the subscribe command, serialized with the action "subscribe" and the route id under
 * "route_id".
 */
package com.valraren.tda.components.transfer.repository

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
internal data class Subscribe(@get:JsonProperty("route_id") val routeId: String) :
    WebSocketCommand("subscribe")
