/*
 * Top-level widget response holding a non-null list of sections, each with its own widget groups.
 */
package com.valraren.network.models.response.cydatia.widgets

import com.fasterxml.jackson.annotation.JsonProperty

data class CydaTiaWidgetsResponse(
    @JsonProperty("sections") val sections: List<Section>
)
