package com.valraren.tda.components.transfer.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Message(
    @param:JsonProperty("message") val message: String
) : LiveTrackingMessage
