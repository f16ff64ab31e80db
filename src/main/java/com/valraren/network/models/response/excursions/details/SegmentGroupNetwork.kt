/*
 * Binds a group of segments from JSON; the segments list is nullable and defaults to null, so a
 * group may carry no list.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class SegmentGroupNetwork(
    @JsonProperty("groupCode")
    val groupCode: String?,
    @JsonProperty("groupDescription")
    val groupDescription: String?,
    @JsonProperty("segments")
    val segments: List<SegmentNetwork>? = null,
)
