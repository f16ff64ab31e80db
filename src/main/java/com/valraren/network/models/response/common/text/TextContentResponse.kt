/*
 * Jackson-bound model of a text block with optional icon, descriptions, id and calls to action,
 * able to nest blocks of its own type.
 */
package com.valraren.network.models.response.common.text

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * JSON key infoSections maps to property content, so sections nest recursively; title has no
 * default.
 */
data class TextContentResponse(

    @JsonProperty("title")
    val title: String?,

    @JsonProperty("icon")
    val icon: String? = null,

    @JsonProperty("descriptions")
    val descriptions: List<String>? = null,

    @JsonProperty("id")
    val id: String? = null,

    @JsonProperty("infoSections")
    val content: List<TextContentResponse>? = null,

    @JsonProperty("ctas")
    val ctas: List<CallToAction>? = null,

    @JsonProperty("cta")
    val cta: RichCallToAction? = null
)
