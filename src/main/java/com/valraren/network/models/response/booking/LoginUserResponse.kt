package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Body of a user login. The token and its expiry arrive in the mw-token and mw-token-expiry
 * response headers, so the body carries nothing the app reads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LoginUserResponse
