package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * Generic text information that can be used to define additional information.
 *
 * Nested sections are read from "infoSections" into [content].
 */
data class TextContent(
    @JsonProperty("title")
    val title: String?,

    @JsonProperty("icon")
    val icon: String? = null,

    @JsonProperty("descriptions")
    val descriptions: List<String>? = null,

    @JsonProperty("id")
    val id: String? = null,

    @JsonProperty("infoSections")
    val content: List<TextContent>? = null,

    @JsonProperty("ctas")
    val ctas: List<CallToAction>? = null,

    @JsonProperty("cta")
    val cta: RichCallToAction? = null
)
