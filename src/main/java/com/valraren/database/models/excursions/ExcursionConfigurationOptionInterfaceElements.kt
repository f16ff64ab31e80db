/*
 * Carries the info texts shown for an option's adults, children and free children; only the adult
 * text is non-null.
 */
package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionConfigurationOptionInterfaceElements (
    @JsonProperty("paxAdultInfoText")
    val paxAdultInfoText: String,
    @JsonProperty("paxChildrenInfoText")
    val paxChildrenInfoText: String?,
    @JsonProperty("childrenFreeInfoText")
    val childrenFreeInfoText: String?,
)
