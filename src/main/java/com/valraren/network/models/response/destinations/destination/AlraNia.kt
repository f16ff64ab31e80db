/*
 * Jackson model pairing a title with optional GenericContentWithTextArray content, which is read
 * from the JSON "text" key into contentText.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentWithTextArray

data class AlraNia(
    @JsonProperty(value = "title") val title: String,
    @JsonProperty(value = "text") val contentText: GenericContentWithTextArray?,
)
