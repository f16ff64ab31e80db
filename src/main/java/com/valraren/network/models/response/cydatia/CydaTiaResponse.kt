package com.valraren.network.models.response.cydatia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class that represents the response for a trip dashboard.
 *
 * @property header The header information for the dashboard.
 * @property sections A list of sections within the dashboard.
 * @property footer Optional footer information for the dashboard.
 */
data class CydaTiaResponse(
    @JsonProperty("header")
    val header: HeaderResponse,
    @JsonProperty("sections")
    val sections: List<SectionResponse>,
    @JsonProperty("footer")
    val footer: FooterResponse?
)
