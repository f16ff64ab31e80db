/*
 * Jackson model for one destination that holds its id, name, cover image URL and DestinationTabs,
 * with every field marked required in the JSON.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationResponse(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "coverImageUrl", required = true) val coverImageUrl: String,
    @JsonProperty(value = "tabs", required = true) val tabs: DestinationTabs
)
