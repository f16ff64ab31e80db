package com.valraren.network.models.response.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Body of a token request. The token itself arrives in the mw-token and mw-token-expiry response
 * headers, so the body carries nothing the app reads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RequestTokenResponse
