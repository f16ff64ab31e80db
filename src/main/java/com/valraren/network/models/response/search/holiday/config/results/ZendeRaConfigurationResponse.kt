/*
 * Pairs two optional, mutable configurations: the JSON key zendeRaConfiguration fills
 * searchResponse, and zendeRaResultsConfig fills resultsResponse.
 */
package com.valraren.network.models.response.search.holiday.config.results

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.holiday.config.ZendeRaConfiguration

data class ZendeRaConfigurationResponse(
    @JsonProperty("zendeRaConfiguration")
    var searchResponse: ZendeRaConfiguration? = null,

    @JsonProperty("zendeRaResultsConfig")
    var resultsResponse: ZendeRaResultsConfiguration? = null
)
