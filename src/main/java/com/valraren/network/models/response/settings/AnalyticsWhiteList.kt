/*
 * Holds domain strings from the whitelistedDomains JSON key; the list may be null.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class AnalyticsWhiteList(
    @JsonProperty("whitelistedDomains")
    var domains: List<String>?
)
