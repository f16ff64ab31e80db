/*
 * Places a DestinationTuiWelcome block at an integer position. Both properties are non-null and
 * bound to JSON keys of the same name.
 */
package com.valraren.database.models.destinations.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationAdditionalSection(
    @JsonProperty(value = "position")
    val position: Int,
    @JsonProperty(value = "tuiWelcome")
    val tuiWelcome: DestinationTuiWelcome
)
