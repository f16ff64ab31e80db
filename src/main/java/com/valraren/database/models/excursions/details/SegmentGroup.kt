/*
 * Groups Segment entries under a code and a description.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * segments is a var that defaults to empty, so it can be replaced after construction.
 */
data class SegmentGroup(
    @JsonProperty("groupCode")
    val groupCode: String,
    @JsonProperty("groupDescription")
    val groupDescription: String,
    @JsonProperty("segments")
    var segments: List<Segment> = emptyList()
)
