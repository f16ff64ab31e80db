/*
 * Jackson-mapped search settings: the search type and backend system are marked required, while
 * the trips flag and season selector default to null when omitted.
 */
package com.valraren.network.models.response.search.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchConfigurationResponse(
    @JsonProperty(value = "searchType", required = true)
    val searchType: SearchType,
    @JsonProperty(value = "backendSystem", required = true)
    val backendSystem: BackendSystem,
    @JsonProperty(value = "trips")
    val trips: Boolean? = null,
    @JsonProperty(value = "seasonSelector")
    val seasonSelector: SeasonSelector? = null
)
