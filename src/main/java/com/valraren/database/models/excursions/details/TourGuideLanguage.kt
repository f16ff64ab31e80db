/*
 * Pairs a language code with a name, either of which may be null.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class TourGuideLanguage(
    @JsonProperty("code")
    val code: String?,
    @JsonProperty("name")
    val name: String?
)
