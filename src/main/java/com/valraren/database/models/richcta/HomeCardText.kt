/*
 * Jackson-mapped text lines with a type; neither field is nullable or defaulted.
 */
package com.valraren.database.models.richcta

import com.fasterxml.jackson.annotation.JsonProperty

data class HomeCardText(
    @JsonProperty("text")
    val text : List<String>,

    @JsonProperty("type")
    val type: String
)
