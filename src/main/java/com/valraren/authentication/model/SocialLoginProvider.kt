/*
 * Lists social login providers, whose providerName is matched against provider strings ignoring
 * case.
 */
package com.valraren.authentication.model

enum class SocialLoginProvider(val providerName: String) {
    FACEBOOK("facebook"),
    GOOGLE("google")
}
