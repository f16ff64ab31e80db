/*
 * Jackson-bound text section that can nest: the infoSections key maps to content, a list of
 * further TextContentResponse values, so sections form a tree.
 */
package com.valraren.database.models.common.text

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.CallToAction
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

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
