/*
 * Wraps a single authentication token string that can never be null.
 */
package com.valraren.authentication.model.success

data class AuthResult(val authToken: String)
