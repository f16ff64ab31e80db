/*
 * Joins one MeltemexSlotTime with its MeltemexProductForSlot list and a language list, all mapped
 * from JSON by Jackson.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike products, languages may be null.
 */
data class MeltemexSlot(
    @JsonProperty("time") val time: MeltemexSlotTime,
    @JsonProperty("products") val products: List<MeltemexProductForSlot>,
    @JsonProperty("languages") val languages: List<MeltemexSlotLanguage>?
)
