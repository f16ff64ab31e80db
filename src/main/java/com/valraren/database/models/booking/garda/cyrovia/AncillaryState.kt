/*
 * Holds an ancillary's state; JSON stateFlag sets isAncillaryEnabled, which defaults to false, and
 * the other fields default to null.
 */
package com.valraren.database.models.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

data class AncillaryState(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("subTitle") val subTitle: String? = null,
    @JsonProperty("stateFlag") val isAncillaryEnabled: Boolean = false,
    @JsonProperty("key") val key: String? = null,
)
