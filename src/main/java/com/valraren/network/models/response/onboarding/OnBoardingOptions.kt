/*
 * Jackson-mapped code and name pair, listed in an onboarding page's options.
 */
package com.valraren.network.models.response.onboarding

import com.fasterxml.jackson.annotation.JsonProperty

data class OnBoardingOptions(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("name")
    val name: String
)
