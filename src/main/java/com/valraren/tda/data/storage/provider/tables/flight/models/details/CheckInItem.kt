/*
 * One check-in entry; its text, icon and Cta fields are each nullable.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckInItem(
    @JsonProperty("text")
    val text: String?,
    @JsonProperty("icon")
    val icon: String?,
    @JsonProperty("cta")
    val cta: Cta?
)
