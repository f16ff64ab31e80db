/*
 * Describes one tour guide language from JSON: a code, a description and an icon URL that may be
 * null.
 */
package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionConfigurationTourGuideLanguages(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("description")
    val description: String,
    @JsonProperty("iconURL")
    val iconURL: String?
)
