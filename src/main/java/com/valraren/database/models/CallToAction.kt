package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Picture or text to show on an URL.
 */
data class CallToAction(

    /**
     * An icon to be displayed.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("icon")
    val icon: String? = null,

    /**
     * A specific type used to select style.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("type")
    val type: String? = null,

    /**
     * A page destination reference.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("target")
    var target: String? = null,

    /**
     * A title to display.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("title")
    var title: String? = null,

    /**
     * A subtitle to display.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("subtitle")
    val subtitle: String? = null,

    /**
     * An optional image.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("image")
    val image: String? = null,

    /**
     * An optional brand logo icon.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("brandLogo")
    val brandLogo: String? = null,

    /**
     * Indicate if this action should create a cookie for further logic.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("setCookie")
    val setCookie: Boolean? = null
)
