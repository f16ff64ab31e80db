/*
 * Holds the Gigya API key and domain and the Facebook app id.
 */
package com.valraren.authentication.model.params

data class AuthWrapperConfig(
    val gigyaApiKey: String,
    val gigyaApiDomain: String,
    val facebookAppId: String
)
