/*
 * Names one service's important information by id and name. Its text sections come from the JSON
 * key infoSections.
 */
package com.valraren.network.models.response.booking.garda.information

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.text.TextContentResponse

data class ImportantInformationItem(
    @JsonProperty("serviceId") val serviceId: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("infoSections") val infoSection: List<TextContentResponse>?,
)
