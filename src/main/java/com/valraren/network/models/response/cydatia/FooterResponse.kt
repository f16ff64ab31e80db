package com.valraren.network.models.response.cydatia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents the footer section of a response containing optional elements.
 *
 * @property title The title of the footer section.
 * @property description The description text of the footer section.
 * @property cta An optional call to action object.
 */
data class FooterResponse(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("cta")
    val cta: CtaResponse?
)
