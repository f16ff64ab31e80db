/*
 * Jackson model grouping destination sections, where whatToDo may be null while sitesOfInterest is
 * marked required.
 */
package com.valraren.network.models.response.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationSections(
    @JsonProperty(value = "whatToDo") val whatToDo: DestinationWhatToDo?,
    @JsonProperty(value = "sitesOfInterest", required = true) val sitesOfInterest: DestinationSitesOfInterest,
)
