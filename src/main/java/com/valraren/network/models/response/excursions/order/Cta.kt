package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a single call-to-action (CTA) which includes a
 * deeplink and icon to navigate the user within application.
 *
 * @property deeplink The deep link URL for navigation.
 * @property icon The icon to display for the call-to-action.
 */
data class Cta (
    @JsonProperty(required = true, value = "icon") val icon: String,
    @JsonProperty(required = true, value = "deeplink") val deeplink: String
)
