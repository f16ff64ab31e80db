/*
 * Holds a token response read by Jackson, where access_token is the only non-nullable field and
 * the others become null when absent.
 */
package com.valraren.network.models.response.analytics

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The token getter is marked JsonIgnore, so it is built on read and left out when this object is
 * serialized.
 */
data class AccessTokenResponse(
    @JsonProperty("token_type", required = false) val tokenType: String?,
    @JsonProperty("access_token") val accessToken: String,
    @JsonProperty("refresh_token", required = false) val refreshToken: String?,
    @JsonProperty("client_id", required = false) val clientId: String?,
    @JsonProperty("scope", required = false) val scope: String?,
    @JsonProperty("expires_in", required = false) val expiresIn: Long?,
    @JsonProperty("refresh_count", required = false) val refreshCount: Int?,
    @JsonProperty("issued_at", required = false) val issuedAt: Long?
) {
    /** The Authorization value for calls made with this token. */
    @get:JsonIgnore
    val token: String
        get() = "Bearer $accessToken"
}
