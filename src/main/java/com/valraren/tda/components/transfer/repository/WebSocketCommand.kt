/*
 * Base type for commands sent over the socket; its action becomes the JSON "action" field.
 */
package com.valraren.tda.components.transfer.repository

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
internal sealed class WebSocketCommand(@get:JsonProperty("action") val action: String)
