/*
 * Groups an auth token with a Base64-encoded photo and a publish flag.
 */
package com.valraren.authentication.model

data class ProfilePhoto(
    val authToken: String,
    val base64EncodedPhoto: String,
    val publish: Boolean
)
