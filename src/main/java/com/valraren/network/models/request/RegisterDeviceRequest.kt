/*
 * Pairs a device token with a protocol, and Jackson names each JSON field explicitly.
 */
package com.valraren.network.models.request

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterDeviceRequest(
    @JsonProperty("deviceToken")
    val deviceToken: String,
    @JsonProperty("protocol")
    val protocol: String
)
