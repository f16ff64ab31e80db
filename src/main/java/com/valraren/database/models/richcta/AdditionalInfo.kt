/*
 * Jackson-mapped pair of optional text and icon, both null by default.
 */
package com.valraren.database.models.richcta

import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalInfo(
    @JsonProperty("text")
    val text: String? = null,

    @JsonProperty("icon")
    val icon: String? = null
)
