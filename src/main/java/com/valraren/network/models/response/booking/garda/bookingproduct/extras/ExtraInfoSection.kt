/*
 * Named extras section with a required id; the JSON "texts" array becomes textList of ExtraText,
 * which is null when absent.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.extras

import com.fasterxml.jackson.annotation.JsonProperty

data class ExtraInfoSection(
    @param:JsonProperty("name") val name: String,
    @param:JsonProperty("id") val id: String,
    @param:JsonProperty("texts") val textList: List<ExtraText>?
)
