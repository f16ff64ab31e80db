/*
 * Maps an ancillary's display state from JSON: its titles, key and enabled flag.
 */
package com.valraren.network.models.response.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A missing "stateFlag" leaves isAncillaryEnabled false.
 */
data class AncillaryState(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("subTitle") val subTitle: String? = null,
    @JsonProperty("stateFlag") val isAncillaryEnabled: Boolean = false,
    @JsonProperty("key") val key: String? = null
)
