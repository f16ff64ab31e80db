/*
 * Defines the ping command, serialized with the action "ping".
 */
package com.valraren.tda.components.transfer.repository

import androidx.annotation.Keep

@Keep
internal object Ping : WebSocketCommand("ping")
