/*
 * Carries destination groups and a group-id support flag, both mapped from JSON by Jackson.
 */
package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

class DestinationsList(
    @JsonProperty("isGroupIdSupported") var isGroupIdSupported: Boolean = false,
    @JsonProperty("destinationsGroup") var destinationsGroup: List<DestinationsGroup>
)
