/*
 * Jackson-mapped onboarding button pairing a display title with an action string.
 */
package com.valraren.network.models.response.onboarding

import com.fasterxml.jackson.annotation.JsonProperty

data class OnBoardingButton(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("action")
    val action: String
)
