/*
 * Jackson-mapped onboarding page with text, an optional local or remote image, a weight, an
 * optional button and options.
 */
package com.valraren.network.models.response.onboarding

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All properties are var and can be reassigned; JSON key onboardingButton maps to
 * onBoardingButton.
 */
data class OnBoardingPage(
    @JsonProperty("type") var type: String,
    @JsonProperty("title") var title: String,
    @JsonProperty("subtitle") var subtitle: String,
    @JsonProperty("imageLocal") var imageLocal: String?,
    @JsonProperty("imageRemote") var imageRemote: String?,
    @JsonProperty("weight") var weight: Int,
    @JsonProperty("onboardingButton") var onBoardingButton: OnBoardingButton?,
    @JsonProperty("options") var options: List<OnBoardingOptions>?
)
