/*
 * Bundles the destination sections. sitesOfInterest is non-null and marked required, while
 * whatToDo is nullable and may be missing.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationSections(
    @JsonProperty("whatToDo")
    val whatToDo: DestinationWhatToDo?,
    @JsonProperty(required = true, value = "sitesOfInterest")
    val sitesOfInterest: DestinationSitesOfInterest
)
