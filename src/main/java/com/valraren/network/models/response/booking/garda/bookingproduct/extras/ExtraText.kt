/*
 * Middle extras level: an optional title plus the JSON "info" array, read as ExtraInfoText entries
 * into infoTexts.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.extras

import com.fasterxml.jackson.annotation.JsonProperty

data class ExtraText(
    @param:JsonProperty("title") val title: String?,
    @param:JsonProperty("info") val infoTexts: List<ExtraInfoText>?
)
