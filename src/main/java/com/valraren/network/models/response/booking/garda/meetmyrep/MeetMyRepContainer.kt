/*
 * Wraps a rep section with a non-null title and subtitle. The JSON keys reference and repInfo fill
 * repReferences and repInfos, and both of those lists are nullable.
 */
package com.valraren.network.models.response.booking.garda.meetmyrep

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetMyRepContainer(
    @JsonProperty("reference") val repReferences: List<MeetMyRepReference>?,
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String,
    @JsonProperty("repInfo") val repInfos: List<MeetMyRepInfo>?,
)
