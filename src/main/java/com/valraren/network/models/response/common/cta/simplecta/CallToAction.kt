package com.valraren.network.models.response.common.cta.simplecta

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.CallToActionInterface

/**
 * Represents a call to action (CTA) model used for generating the frontend logic for an action button.
 *
 * @property icon Icon of the CTA button.
 * @property type Type of the component to generate.
 * @property target Target of the component to generate.
 * @property title The content of the title shown in the CTA.
 * @property subtitle Content of the optional sub title field shown under the CTA title.
 */
data class CallToAction(

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("icon")
    val icon: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("type")
    override val type: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("target")
    override var target: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("title")
    override var title: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("subtitle")
    override val subtitle: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("image")
    override val image: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("brandLogo")
    val brandLogo: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("setCookie")
    val setCookie: Boolean? = null,

) : CallToActionInterface {

    /**
     * A new empty HashMap is built on every read, so entries put into one result are lost on the
     * next read; the value is never null despite the nullable type.
     */
    override val iabHeaders: Map<String, String>?
        get() = HashMap()

    /**
     * Fixed value: every simple CTA reports the "navigational" layout style, and it is not a
     * constructor parameter, so neither the constructor nor copy() can change it.
     */
    override val layoutStyle: String
        get() = "navigational"
}
