/*
 * Jackson-mapped onboarding config whose tutorial field holds the list of pages.
 */
package com.valraren.network.models.response.onboarding

import com.fasterxml.jackson.annotation.JsonProperty

data class OnBoardingConfigs(
    @JsonProperty("tutorial")
    val tutorial: List<OnBoardingPage>
)
